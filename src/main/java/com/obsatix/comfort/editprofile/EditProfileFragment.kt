/*
 * Hosts the Compose profile editing screen, passes field edits, opt-ins and the save request to
 * EditProfileViewModel, and handles the profile photo. Both the camera and the gallery picker set
 * outputUri to filesDir/user.png. They then hand an image to UCrop, and when the crop result
 * (request code 4) comes back, the view model is told to use "user.png". The crop options are
 * built in onCreate and shared by both photo paths. uriPhoto carries the camera file from
 * openCamera to onActivityResult. Back presses and saves both go through checkAndGoBack and
 * submitChanges.
 */
package com.obsatix.comfort.editprofile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.obsatix.comfort.R
import com.obsatix.comfort.editprofile.compose.EditProfileScreen
import com.ralrivio.analytics.fullstory.screen.UserProfileScreenName
import com.ralrivio.analytics.shopfront.BirthdayMonthSavedEvent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.util.extension.generatePushToken
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.yalantis.ucrop.UCrop
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class EditProfileFragment : BaseComposeFragment() {

    /**
     * Registered as a field initializer so registration happens before the fragment starts, which
     * the Activity Result API requires. The picker delivers a null uri when the user backs out.
     */
    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onPhotoPicked(uri)
        }

    /**
     * Set only in openCamera and read when the camera result (request code 2) arrives, as the crop
     * source.
     */
    private lateinit var uriPhoto: Uri
    /**
     * Crop destination; stays null until a camera or gallery flow starts, and each crop step
     * returns early without it.
     */
    private var outputUri: Uri? = null
    /**
     * Built once in onCreate and reused by both crop paths.
     */
    private lateinit var uCropOptions: UCrop.Options

    private val navMap: ComfortNavMap by inject()
    private val editProfileNavigator: ComfortNavigator.EditProfile by lazy {
        navMap.editProfile
    }

    private val viewModel: EditProfileViewModel by viewModel()
    private val navArgs: EditProfileFragmentArgs by navArgs()
    private val authPrefs: AuthPrefs by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureCropOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(navArgs) {
            // The last argument is "user.png" only when a previously cropped photo exists in
            // filesDir, so the screen can show it; otherwise it is null.
            viewModel.initialize(
                enableCDGComms,
                unsubscribeEmail,
                enable3rdComms,
                if (File(requireContext().filesDir, "user.png").exists()) "user.png" else null
            )
        }
        generatePushToken(authPrefs.phoneType)
    }

    @Composable
    override fun ScreenContent() {
        // Collecting as State makes ScreenContent recompose on each emitted UI state.
        val state = viewModel.getUiState().collectAsState()
        val modifier = Modifier.statusBarAware()

        EditProfileScreen(
            modifier = modifier,
            state = state.uiStateOf(),
            onBackClick = { checkAndGoBack() },
            onEditMobileClick = { navigateToEditMobile() },
            onEditEmailClick = { navigateToEditEmail() },
            onSendEmailOtpClick = { navigateToVerifyEmailOtp() },
            onEditNameClick = { navigateToEditName() },
            onYearMonthSet = viewModel::updateBirthDate,
            onOptInClick = viewModel::setOptIn,
            onCDGSubscriptionClick = viewModel::setSubscriptionOptIn,
            onBusinessPartnerSubscriptionClick = viewModel::setSubscription,
            onGalleryClick = { openPhotoPicker() },
            onCameraClick = { openCamera() },
            onDeletePictureClick = { deleteImage() },
            onSaveClick = { trackBirthdayAndExit() },
            onSnackBarDismiss = viewModel::clearError
        )

        val result = state.uiStateOf().result
        if (result.isError) {
            // Keyed on result, so each distinct error is shown once rather than on every
            // recomposition.
            LaunchedEffect(result) {
                val error = result.errorCause
                showError(error.message)
            }
        }

        // Re-evaluated on every recomposition, so the dialog follows isLoading.
        if (state.uiStateOf().isLoading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    /**
     * The birthday event is sent only when the view model reports a non-empty changed birth date.
     * The profile is submitted either way.
     */
    private fun trackBirthdayAndExit() {
        if (viewModel.getChangedBirthDate().isNotEmpty()) {
            trackEvent(BirthdayMonthSavedEvent(viewModel.getChangedBirthDate()))
        }
        submitChanges()
    }

    private fun State<EditProfileUiState>.uiStateOf() = this.value

    private fun checkAndGoBack() {
        // With unsaved changes the dialog decides: No leaves without saving and Yes saves. If the
        // fragment has no context, nothing happens.
        if (viewModel.hasChanges()) {
            context?.let { ctx ->
                MaterialDialog.Builder(ctx)
                    .content(R.string.dialog_content_save_changes_confirm)
                    .negativeText(R.string.dialog_button_no)
                    .positiveText(R.string.dialog_button_yes)
                    .onNegative { _, _ ->
                        goBack()
                    }.onPositive { _, _ ->
                        submitChanges()
                    }.show()
            }
        } else {
            goBack()
        }
    }

    private fun deleteImage() {
        // The view model image is cleared only when the file was actually deleted. If no file
        // existed, the state is left as is.
        if (userImageFile.delete()) {
            viewModel.updateLocalProfileImage(null)
        }
    }

    /**
     * Same filesDir/user.png path that onViewCreated checks and that both crop flows write to.
     */
    private val userImageFile: File
        get() = File(context?.filesDir, "user.png")

    private fun navigateToEditEmail() {
        editProfileNavigator.openEditEmail()
    }

    private fun navigateToEditMobile() {
        editProfileNavigator.openEditMobile()
    }

    private fun navigateToEditName() {
        editProfileNavigator.openEditName()
    }

    private fun navigateToVerifyEmailOtp() {
        editProfileNavigator.openVerifyEmail(true)
    }

    /**
     * API 33 and above no longer grants READ_EXTERNAL_STORAGE for images, so the storage check is
     * skipped there.
     */
    private val isAndroid13OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * EasyPermissions calls this method again once request code 2 is fully granted. Each missing
     * permission therefore returns early, and the method reruns after the grant, asking for
     * storage and then camera, so up to two prompts.
     */
    @AfterPermissionGranted(2)
    private fun openCamera() {
        val ctx = context ?: return
        val hasStorageReadPermission = EasyPermissions.hasPermissions(
            ctx,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (!hasStorageReadPermission && !isAndroid13OrLater) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_storage),
                2,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            return
        }

        if (!EasyPermissions.hasPermissions(ctx, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_camera),
                2,
                Manifest.permission.CAMERA
            )
            return
        }

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes into temp.png, and the crop writes the final image to user.png, so a
        // cancelled crop keeps the old photo.
        val capturedPhoto = File(ctx.filesDir, "temp.png")
        val outputFile = File(ctx.filesDir, "user.png")

        uriPhoto = Uri.fromFile(capturedPhoto)
        outputUri = Uri.fromFile(outputFile)

        // The camera app runs in another process, so it gets a FileProvider content URI. The
        // authority must match the provider declared for this package. uriPhoto keeps the plain
        // file URI as the UCrop source.
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                ctx,
                "${requireContext().packageName}.fileprovider",
                capturedPhoto
            )
        )

        // The result arrives in onActivityResult under request code 2, separate from the
        // permission callback that also uses 2.
        startActivityForResult(intent, 2)
    }

    private fun openPhotoPicker() {
        // Set before launching because onPhotoPicked returns early without a crop destination.
        outputUri = Uri.fromFile(File(requireContext().filesDir, "user.png"))
        pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun onPhotoPicked(uri: Uri?) {
        // Covers a cancelled pick, a detached fragment, and a missing destination, in that order.
        if (uri == null) return
        val ctx = context ?: return
        val out = outputUri ?: return
        // Forces a 1:1 crop capped at 1242x1242 pixels. The result returns to onActivityResult as
        // request code 4.
        UCrop.of(uri, out)
            .withOptions(uCropOptions)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1242, 1242)
            .start(ctx, this, 4)
    }

    private fun submitChanges() {
        // Sends the current location permission state and the stored push token. Nothing is saved
        // if the fragment is detached.
        context?.let {
            viewModel.saveProfile(
                currentLocationPermission(it),
                authPrefs.getPushToken()
            )
        }
    }

    private fun configureCropOptions() {
        // If there is no context, the options are not assigned here.
        context?.let {
            uCropOptions = UCrop.Options().apply {
                setToolbarColor(ContextCompat.getColor(it, R.color.toolbar_color))
                setStatusBarColor(ContextCompat.getColor(it, R.color.toolbar_color))
                setToolbarWidgetColor(ContextCompat.getColor(it, R.color.white))
                setRootViewBackgroundColor(ContextCompat.getColor(it, R.color.white))
                setHideBottomControls(false)
                // Freestyle cropping is enabled, but each crop call also fixes a 1:1 aspect ratio.
                setFreeStyleCropEnabled(true)
                // PNG output matches the user.png file name that the crop writes to.
                setCompressionFormat(Bitmap.CompressFormat.PNG)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("$requestCode and $resultCode")
        // The first matching branch wins. A successful camera capture leads to a crop, a
        // successful crop updates the view model, and a UCrop error of any request code is logged.
        when {
            // Camera capture finished: crop the captured photo
            requestCode == 2 && resultCode == Activity.RESULT_OK -> {
                context?.let {
                    outputUri?.let { out ->
                        UCrop.of(uriPhoto, out)
                            .withOptions(uCropOptions)
                            .withAspectRatio(1f, 1f)
                            .withMaxResultSize(1242, 1242)
                            .start(it, this, 4)
                    }
                }
            }

            // Crop finished
            requestCode == 4 && resultCode == Activity.RESULT_OK -> {
                // A non-null UCrop output means the crop wrote to outputUri, which is always
                // user.png, so the fixed name is passed.
                data?.let { UCrop.getOutput(it) }?.let {
                    viewModel.updateLocalProfileImage("user.png")
                }
            }

            // Only reached when the result code is not RESULT_OK for codes 2 and 4, since UCrop
            // reports failures with its own result code.
            resultCode == UCrop.RESULT_ERROR && data != null -> {
                UCrop.getError(data)?.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackEvent(UserProfileScreenName)
        activity?.let(::hideKeyboard)
    }

    override fun onStop() {
        super.onStop()
        activity?.let(::hideKeyboard)
    }

    /**
     * Always returns true, so the system never pops the screen directly; checkAndGoBack decides
     * whether to leave or save.
     */
    override fun onInterceptBackPressed(): Boolean {
        checkAndGoBack()
        return true
    }

    /**
     * Resets the view model state after the user dismisses the error dialog.
     */
    override fun onDismissErrorDialog() {
        viewModel.clearState()
    }
}
