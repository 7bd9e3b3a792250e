/*
 * Renders one point-of-contact entry of a charter contact list as stateless Compose UI: every
 * shown value comes from the passed ContactForm, and no copy of the form is kept here. Each edit
 * (picking a bus type, removing a chip, typing a name or number) builds a new ContactForm with
 * copy and hands it to onChanged, so the caller must store that result and recompose for the
 * change to appear. The dropdown keeps only its own open or closed flag, and chosen bus types
 * appear as removable chips beneath it. A trailing button either appends a new entry or removes
 * this one, depending on the entry's position.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.form

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.cdg_comfortconnect.R.drawable as Drawables
import com.ralrivio.cdg_comfortconnect.R.string as Strings

/**
 * index is zero-based and count is the total number of entries; together they decide whether this
 * entry shows Add or Remove. availableFleets both fills the dropdown and, when empty, disables
 * that button.
 */
@Composable
fun PointOfContactForm(
    index: Int,
    count: Int,
    contactForm: ContactForm,
    availableFleets: List<FleetsDm>,
    onChanged: (cf: ContactForm) -> Unit,
    onAppend: () -> Unit,
    onRemove: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Adds one to the zero-based index, so the entry at index 0 is titled Point of contact 1.
        Text(
            text = "Point of contact ${index + 1}",
            modifier = Modifier.testIdTag("lblPointOfContact"),
            style = MaterialTheme.typography.h4.copy(fontSize = 18.sp)
        )
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = "Bus Type *",
                style = MaterialTheme.typography.h5.copy(fontSize = 12.sp),
                modifier = Modifier.testIdTag("lblBusType")
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Duplicates are found with indexOf, which compares by FleetsDm equality, so picking
            // an already chosen bus type leaves the form unchanged and onChanged is not called.
            BusTypeDropDownMenu(fleets = availableFleets, onSelected = {
                // Only add a bus type that is not selected yet
                if (contactForm.selectedFleets.indexOf(it) == -1) {
                    // toMutableList makes a new list, so the list held by the current contactForm
                    // is not changed in place and the copied form gets its own list.
                    val fleets = contactForm.selectedFleets.toMutableList()
                    fleets.add(it)
                    onChanged(contactForm.copy(selectedFleets = fleets))
                }
            })
        }
        // One chip per selected fleet, in the order they were picked.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            contactForm.selectedFleets.forEach {
                // The chip's remove lambda takes no parameter, so it here still means the fleet
                // from the enclosing forEach.
                BusTypeChip(text = it.name) {
                    val fleets = contactForm.selectedFleets.toMutableList()
                    // remove drops only the first equal element; the guard in the add path keeps
                    // the list free of duplicates, so this removes exactly the tapped fleet.
                    fleets.remove(it)
                    onChanged(contactForm.copy(selectedFleets = fleets))
                }
            }
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Both columns take weight 1f, so name and number split the row width equally, and the
            // 8dp end and start paddings leave a 16dp gap between them.
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            ) {
                Text(
                    text = "Name *",
                    style = MaterialTheme.typography.h5.copy(fontSize = 12.sp),
                    modifier = Modifier.testIdTag("lblName ")
                )
                Spacer(modifier = Modifier.height(4.dp))
                OutlinedTextField(
                    value = contactForm.name,
                    onValueChange = {
                        if (it.length <= 40) {
                            // Edits longer than 40 characters are dropped whole, not cut down:
                            // pasting 45 characters into an empty field leaves it empty, because
                            // the field shows contactForm.name and that stays unchanged.
                            onChanged(contactForm.copy(name = it))
                        }
                    },
                    modifier = Modifier.testIdTag("txtName"),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions().copy(keyboardType = KeyboardType.Text),
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = DefaultSemanticColors.inputText(),
                        backgroundColor = Color.White,
                        cursorColor = Color.Black,
                        focusedBorderColor = DefaultSemanticColors.inputBorder(),
                        unfocusedBorderColor = DefaultSemanticColors.inputBorder(),
                        disabledLabelColor = Color.Gray
                    )
                )
            }
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
            ) {
                Text(
                    text = "Contact Number *",
                    style = MaterialTheme.typography.h5.copy(fontSize = 12.sp),
                    modifier = Modifier.testIdTag("lblContactNumber")
                )
                Spacer(modifier = Modifier.height(4.dp))
                OutlinedTextField(
                    value = contactForm.contactNumber,
                    onValueChange = {
                        val regex = Regex("^[0-9]*\$")
                        if (regex.matches(it) && it.length <= 8) {
                            // The pattern allows zero or more digits, so clearing the field is
                            // accepted; 1234a fails the pattern and 123456789 fails the
                            // 8-character limit, and in both cases onChanged is not called and the
                            // field keeps its old text.
                            onChanged(contactForm.copy(contactNumber = it))
                        }
                    },
                    modifier = Modifier.testIdTag("txtContactNumber"),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions().copy(keyboardType = KeyboardType.Number),
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = DefaultSemanticColors.inputText(),
                        backgroundColor = Color.White,
                        cursorColor = Color.Black,
                        focusedBorderColor = DefaultSemanticColors.inputBorder(),
                        unfocusedBorderColor = DefaultSemanticColors.inputBorder(),
                        disabledLabelColor = Color.Gray
                    )
                )
            }
        }
        Column(
            horizontalAlignment = Alignment.End,
            modifier = Modifier.fillMaxWidth()
        ) {
            // isRemove is true for every entry except the last: with count 3, indices 0 and 1 show
            // Remove and index 2 shows Add. isLast is true when availableFleets is empty, which
            // disables the button whichever action it shows.
            AddRemoveContactsButton(
                isRemove = index != count - 1,
                isLast = availableFleets.isEmpty(),
                onAdd = onAppend,
                onRemove = onRemove
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BusTypeDropDownMenu(
    fleets: List<FleetsDm>,
    onSelected: (fd: FleetsDm) -> Unit
) {
    // The open flag lives only in this composable; remember keeps it across recompositions.
    var isMenuExpanded by remember {
        mutableStateOf(false)
    }
    // The callback ignores the value it is given and flips the current flag, so each tap on the
    // anchor toggles the menu.
    ExposedDropdownMenuBox(expanded = isMenuExpanded, onExpandedChange = {
        isMenuExpanded = !isMenuExpanded
    }) {
        // Read-only field that anchors the menu
        OutlinedTextField(
            value = "",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag("txtBusType"),
            readOnly = true,
            textStyle = TextStyle(color = DefaultSemanticColors.inputText()),
            placeholder = { Text(text = "Select bus type") },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = DefaultSemanticColors.inputText(),
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                focusedBorderColor = DefaultSemanticColors.inputBorder(),
                unfocusedBorderColor = DefaultSemanticColors.inputBorder(),
                disabledLabelColor = Color.Gray
            )
        )
        // ExposedDropdownMenu is a member of the ExposedDropdownMenuBox content scope, which is
        // why it is used here without an import.
        ExposedDropdownMenu(expanded = isMenuExpanded, onDismissRequest = {
            isMenuExpanded = false
        }) {
            fleets.forEach {
                // Each item reports its fleet and then closes the menu; the anchor field's value
                // stays empty, so the choice is shown only as a chip.
                DropdownMenuItem(
                    onClick = {
                        onSelected(it)
                        isMenuExpanded = false
                    }, modifier = Modifier.testIdTag("btnSeaterBusType")
                ) { Text(text = it.name) }
            }
        }
    }
}

/**
 * Draws a text button whose label, colour, icon and test tag follow isRemove, disabled when isLast
 * is true; a click runs onRemove or onAdd to match the label.
 */
@SuppressLint("DesignSystem")
@Composable
private fun AddRemoveContactsButton(
    isRemove: Boolean,
    isLast: Boolean,
    onAdd: () -> Unit,
    onRemove: () -> Unit
) {
    val modifier = Modifier.testIdTag(
        if (isRemove) "btnRemoveContact" else "btnAddContacts"
    )
    // TextButton returns Unit, so this return only ends the function.
    return TextButton(
        onClick = {
            if (isRemove) onRemove() else onAdd()
        }, modifier = modifier,
        enabled = !isLast,
    ) {
        val text = stringResource(id = if (isRemove) Strings.removeContact else Strings.addContact)
        // isLast is checked first, so a disabled button gets the disabled colour whether it reads
        // Add or Remove; otherwise Remove and Add each get their own colour.
        Text(
            text = text, fontSize = 12.sp,
            color = if (isLast) DefaultSemanticColors.disabledAction()
            else if (isRemove) DefaultSemanticColors.removeAction()
            else DefaultSemanticColors.addAction()
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Same precedence as the label colour: when isLast is true the disabled add icon is drawn,
        // even beside the Remove label.
        Image(
            painter = painterResource(
                id = if (isLast) Drawables.icAddDisabled
                else if (isRemove) Drawables.icRemove
                else Drawables.icAdd
            ),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Pill showing one selected bus type; only the trailing icon is clickable, and tapping it calls
 * onRemove. Modifier order matters here: the first padding is outer spacing, clip and border shape
 * the pill, the background is drawn inside that clip, and the last padding spaces the content
 * within.
 */
@Composable
fun BusTypeChip(text: String, onRemove: () -> Unit) {
    return Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(32.dp))
            .border(BorderStroke(1.dp, Color.Gray), RoundedCornerShape(32.dp))
            .background(DefaultSemanticColors.chipBackground())
            .padding(horizontal = 10.dp, vertical = 5.dp)
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.body1.copy(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.testIdTag("lblSeaterSelected")
        )
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(id = Drawables.icRemoveChip),
            contentDescription = "",
            modifier = Modifier
                .testIdTag("btnSeaterSelectedRemove")
                .clickable { onRemove() })
    }
}
