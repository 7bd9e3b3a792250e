/*
 * Builds a confirmation dialog with two buttons. Its eight constructors differ in the header, the
 * button labels and what each button reports. Every constructor follows the same sequence: request
 * no title, inflate, block dismissal, make the window transparent and full width, fill the
 * message, wire the buttons, load the font from assets and pin the window near the top. OK always
 * calls the PopupCallback and then dismisses. Cancel dismisses, and it reports only when the
 * action type matches a cancel-callback constant that its constructor checks; two constructors
 * never report a cancel.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsatix.comfort.Connection.PopupCallback;
import com.obsatix.comfort.Constants.Constants;
import com.obsatix.comfort.R;

public class DialogOKCancel extends Dialog {

    private Button okButton, cancelButton;
    private int actionType;

    /**
     * Plain message dialog with no header and the layout's default button labels. OK reports
     * ("OK", actionType, 0, null). Cancel reports ("CANCEL", actionType, 0, null) only when
     * actionType equals Constants.POPUP_CANCEL_CALLBACK, and otherwise it just closes.
     */
    public DialogOKCancel(Context context, String message, final PopupCallback popupCallback, final int actionType) {

        super(context);
        // This call must come before setContentView, because the framework rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);
        // Back presses and outside taps cannot close the dialog, so the only exits are the two
        // buttons below, and each of them calls dismiss.
        setCancelable(false);
        this.actionType = actionType;

        // The transparent window background lets the layout's own background show without the
        // default dialog frame. The width fills the screen and the height wraps the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView headerTv = (TextView) findViewById(R.id.dialog_ok_cancel_tv_header);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dialog_ok_cancel_header_layout);

        messageView.setText(message);
        // The header is hidden here; only the two constructors that take a heading show it.
        headerTv.setVisibility(View.GONE);

        cancelButton = (Button) findViewById(R.id.dialog_ok_cancel_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel event is delivered only for this action type. For any other value,
                // the callback hears nothing when the user backs out.
                if (actionType == Constants.POPUP_CANCEL_CALLBACK) {
                    popupCallback.onPopupAction("CANCEL", actionType, 0, null);
                }
                dismiss();
            }
        });

        okButton = (Button) findViewById(R.id.dialog_ok_cancel_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it runs while the dialog is still showing.
                // The third argument is 0 in the constructors that report a string and 1 in those
                // that report a caller object.
                popupCallback.onPopupAction("OK", actionType, 0, null);
                dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        // Each construction creates a new Typeface from the asset path held in the font_name
        // string resource. createFromAsset throws if that asset is missing.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(myTypeface);
        headerTv.setTypeface(myTypeface);
        messageView.setTypeface(myTypeface);
        cancelButton.setTypeface(myTypeface);

        // With TOP gravity, y is a downward offset in pixels from the top edge, so the dialog sits
        // 200 pixels below the top instead of centred. The values are written into the window's
        // own attributes object.
        wmlp.gravity = Gravity.TOP;
        wmlp.y = 200;

    }

    /**
     * Variant that carries a caller object instead of a fixed string. OK reports (object,
     * actionType, 1, null). Cancel reports (object, actionType, 0, null) only when actionType
     * equals Constants.POPUP_OBJECT_CANCEL_CALLBACK. The callback can therefore tell confirm from
     * cancel by the third argument and still see which item was involved.
     */
    public DialogOKCancel(Context context, String message, final PopupCallback popupCallback, final int actionType, final Object object) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);
        setCancelable(false);
        this.actionType = actionType;

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView headerTv = (TextView) findViewById(R.id.dialog_ok_cancel_tv_header);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dialog_ok_cancel_header_layout);

        messageView.setText(message);
        headerTv.setVisibility(View.GONE);

        cancelButton = (Button) findViewById(R.id.dialog_ok_cancel_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == Constants.POPUP_OBJECT_CANCEL_CALLBACK) {
                    // The object is captured by the listener and not stored in a field, so each
                    // dialog reports the object it was built with.
                    popupCallback.onPopupAction(object, actionType, 0, null);
                }
                dismiss();
            }
        });

        okButton = (Button) findViewById(R.id.dialog_ok_cancel_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupCallback.onPopupAction(object, actionType, 1, null);
                dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(myTypeface);
        headerTv.setTypeface(myTypeface);
        messageView.setTypeface(myTypeface);
        cancelButton.setTypeface(myTypeface);

        wmlp.gravity = Gravity.TOP;
        wmlp.y = 200;

    }

    /**
     * Hands a View back, but only on OK, as (object, actionType, 1, view). Cancel in this
     * constructor never calls the callback, whatever the action type.
     */
    public DialogOKCancel(Context context, String message, final PopupCallback popupCallback, final int actionType, final View view, final Object object) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);
        setCancelable(false);
        this.actionType = actionType;

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView headerTv = (TextView) findViewById(R.id.dialog_ok_cancel_tv_header);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dialog_ok_cancel_header_layout);

        messageView.setText(message);
        headerTv.setVisibility(View.GONE);

        cancelButton = (Button) findViewById(R.id.dialog_ok_cancel_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback here: dismissing through this button is invisible to the caller.
                dismiss();
            }
        });

        okButton = (Button) findViewById(R.id.dialog_ok_cancel_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view reaches the callback unchanged; what it is used for is decided there.
                popupCallback.onPopupAction(object, actionType, 1, view);
                dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(myTypeface);
        headerTv.setTypeface(myTypeface);
        messageView.setTypeface(myTypeface);
        cancelButton.setTypeface(myTypeface);

        wmlp.gravity = Gravity.TOP;
        wmlp.y = 200;

    }

    /**
     * Uses the alternative dialog_ok_cancel_new layout. That layout must declare the same view
     * IDs, since the lookups below are unchanged and a missing one would give a null view. The
     * caller can rename OK; Cancel closes without any callback.
     */
    public DialogOKCancel(Context context, String message, final PopupCallback popupCallback, final int actionType, String okButtonName) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel_new);
        setCancelable(false);
        this.actionType = actionType;

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView headerTv = (TextView) findViewById(R.id.dialog_ok_cancel_tv_header);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dialog_ok_cancel_header_layout);

        messageView.setText(message);
        headerTv.setVisibility(View.GONE);

        cancelButton = (Button) findViewById(R.id.dialog_ok_cancel_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This label is set in code, so it overrides whatever the new layout declares for the
        // Cancel button.
        cancelButton.setText("Cancel");

        okButton = (Button) findViewById(R.id.dialog_ok_cancel_button_ok);

        // A null or empty name falls back to "OK". For example, "" shows "OK" and "Delete" shows
        // "Delete". In both cases the callback still receives the string "OK", not the label
        // shown.
        if (okButtonName == null || okButtonName.equals("")) {
            okButton.setText("OK");
        } else {
            okButton.setText(okButtonName);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupCallback.onPopupAction("OK", actionType, 0, null);
                dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(myTypeface);
        headerTv.setTypeface(myTypeface);
        messageView.setTypeface(myTypeface);
        cancelButton.setTypeface(myTypeface);

        wmlp.gravity = Gravity.TOP;
        wmlp.y = 200;

    }

    /**
     * Information dialog whose Cancel button reads "Close" and whose OK button reads "Read More".
     * When isReadMore is false the OK button is hidden, which leaves Close as the only way out.
     */
    public DialogOKCancel(Context context, String message, final PopupCallback popupCallback, final int actionType, boolean isReadMore) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);
        setCancelable(false);
        this.actionType = actionType;

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView headerTv = (TextView) findViewById(R.id.dialog_ok_cancel_tv_header);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dialog_ok_cancel_header_layout);

        messageView.setText(message);
        headerTv.setVisibility(View.GONE);

        cancelButton = (Button) findViewById(R.id.dialog_ok_cancel_button_cancel);

        cancelButton.setText("Close");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close reports "CANCEL" for either the general cancel constant or the read-more
                // cancel constant.
                if (actionType == Constants.POPUP_CANCEL_CALLBACK || actionType == Constants.POPUP_READ_MORE_CANCEL_CALLBACK) {
                    popupCallback.onPopupAction("CANCEL", actionType, 0, null);
                }
                dismiss();
            }
        });

        okButton = (Button) findViewById(R.id.dialog_ok_cancel_button_ok);


        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout and cannot
        // be clicked.
        if (!isReadMore) {
            okButton.setVisibility(View.GONE);
        }

        okButton.setText("Read More");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read More reports exactly like a plain confirm; only the action type lets the
                // callback tell them apart.
                popupCallback.onPopupAction("OK", actionType, 0, null);
                dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(myTypeface);
        headerTv.setTypeface(myTypeface);
        messageView.setTypeface(myTypeface);
        cancelButton.setTypeface(myTypeface);

        wmlp.gravity = Gravity.TOP;
        wmlp.y = 200;

    }

    /**
     * Same as the first constructor but shows the heading above the message. Cancel also reports
     * when actionType equals Constants.POPUP_HEADER_CANCEL_CALLBACK.
     */
    public DialogOKCancel(Context context, String heading, String message, final PopupCallback popupCallback, final int actionType) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);
        setCancelable(false);
        this.actionType = actionType;

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView headerTv = (TextView) findViewById(R.id.dialog_ok_cancel_tv_header);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dialog_ok_cancel_header_layout);

        messageView.setText(message);
        headerTv.setText(heading);
        // Visibility is set explicitly here instead of relying on the layout's default.
        headerTv.setVisibility(View.VISIBLE);

        cancelButton = (Button) findViewById(R.id.dialog_ok_cancel_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == Constants.POPUP_CANCEL_CALLBACK || actionType == Constants.POPUP_HEADER_CANCEL_CALLBACK) {
                    popupCallback.onPopupAction("CANCEL", actionType, 0, null);
                }
                dismiss();
            }
        });

        okButton = (Button) findViewById(R.id.dialog_ok_cancel_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupCallback.onPopupAction("OK", actionType, 0, null);
                dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(myTypeface);
        headerTv.setTypeface(myTypeface);
        messageView.setTypeface(myTypeface);
        cancelButton.setTypeface(myTypeface);

        wmlp.gravity = Gravity.TOP;
        wmlp.y = 200;

    }

    /**
     * Heading dialog that bolds the first occurrence of okText inside the message. Its buttons are
     * fixed to "Cancel" and "OK". Cancel reports only for Constants.POPUP_CANCEL_CALLBACK.
     */
    public DialogOKCancel(String okText, Context context, String heading, String message, final PopupCallback popupCallback, final int actionType) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);
        setCancelable(false);
        this.actionType = actionType;

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView headerTv = (TextView) findViewById(R.id.dialog_ok_cancel_tv_header);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dialog_ok_cancel_header_layout);

        messageView.setText(message);
        headerTv.setText(heading);
        headerTv.setVisibility(View.VISIBLE);

        cancelButton = (Button) findViewById(R.id.dialog_ok_cancel_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == Constants.POPUP_CANCEL_CALLBACK) {
                    popupCallback.onPopupAction("CANCEL", actionType, 0, null);
                }
                dismiss();
            }
        });

        okButton = (Button) findViewById(R.id.dialog_ok_cancel_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupCallback.onPopupAction("OK", actionType, 0, null);
                dismiss();
            }
        });

        cancelButton.setText("Cancel");
        // These fixed labels override the text the layout gives the buttons.
        okButton.setText("OK");

        // Setting a movement method makes the TextView store its text again as a Spannable, and
        // the cast on the next line depends on that. Moving this line below the cast would make a
        // plain String message throw ClassCastException. It also lets any link spans in the text
        // respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable spans = (Spannable) messageView.getText();
        // indexOf finds only the first match and is case-sensitive. A null okText makes it throw
        // NullPointerException.
        int okTextIndex = messageView.getText().toString().indexOf(okText);


        // A result of -1 means okText does not occur, so the message stays unstyled. Example: with
        // the message "Tap OK to continue" and okText "OK", the index is 4, so characters 4 up to
        // 6 (end exclusive) become bold.
        if (okTextIndex != -1) {
            // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either end of
            // the range.
            spans.setSpan(new StyleSpan(Typeface.BOLD), okTextIndex, okTextIndex + (okText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(myTypeface);
        headerTv.setTypeface(myTypeface);
        messageView.setTypeface(myTypeface);
        cancelButton.setTypeface(myTypeface);

        wmlp.gravity = Gravity.TOP;
        wmlp.y = 200;

    }

    /**
     * Message-only dialog with caller-supplied labels for both buttons. The callback still
     * receives "OK" or "CANCEL", not the labels. Cancel reports only for
     * Constants.POPUP_CANCEL_CALLBACK.
     */
    public DialogOKCancel(String okButtonText, String cancelButtonText, Context context, String message, final PopupCallback popupCallback, final int actionType) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);
        setCancelable(false);
        this.actionType = actionType;

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView messageView = (TextView) findViewById(R.id.dialog_ok_cancel_tv_message);
        TextView headerTv = (TextView) findViewById(R.id.dialog_ok_cancel_tv_header);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.dialog_ok_cancel_header_layout);

        messageView.setText(message);
        headerTv.setVisibility(View.GONE);

        cancelButton = (Button) findViewById(R.id.dialog_ok_cancel_button_cancel);
        // A null label leaves the button blank. There is no fallback here, unlike the okButtonName
        // constructor.
        cancelButton.setText(cancelButtonText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == Constants.POPUP_CANCEL_CALLBACK) {
                    popupCallback.onPopupAction("CANCEL", actionType, 0, null);
                }
                dismiss();
            }
        });

        okButton = (Button) findViewById(R.id.dialog_ok_cancel_button_ok);
        okButton.setText(okButtonText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupCallback.onPopupAction("OK", actionType, 0, null);
                dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_name));

        okButton.setTypeface(myTypeface);
        headerTv.setTypeface(myTypeface);
        messageView.setTypeface(myTypeface);
        cancelButton.setTypeface(myTypeface);

        wmlp.gravity = Gravity.TOP;
        wmlp.y = 200;

    }

}
