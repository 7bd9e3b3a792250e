/*
 * Shows a full-screen dialog with no title bar and a transparent window background, which the back
 * key cannot close. The only exit shown is the close view: it stores "1" under
 * SHOW_TUTORIALFOR_TAG_TRIP and then dismisses.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Utility.SharePreferenceData;

public class DialogHelpTutorialForTagurTrip extends Dialog {
	private Context context;

	public DialogHelpTutorialForTagurTrip(final Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_help_tutorial_for_taguz_trip);
		// With cancelling off, back presses and outside taps do nothing, so the preference below
		// is written on every close this class handles.
		setCancelable(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView closeLayout=(TextView)findViewById(R.id.closeNotation);
		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is saved before dismiss(), so it is recorded even though the dialog
				// closes right after.
				SharePreferenceData.setPreference(context, "SHOW_TUTORIALFOR_TAG_TRIP", "1");
				dismiss();
			}
		});

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.FILL;	
	}

}
