/*
 * Shows a LayoutDialog built from the platform's one-line list item layout and checks that it is
 * the dialog on screen, with that layout's text view as its content view.
 */
package com.quavafen.stepaward.business.dialog;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LayoutDialogTest {

    @Test
    public void showsItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutDialog dialog = new LayoutDialog(activity, android.R.layout.simple_list_item_1);

        dialog.show();

        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(android.R.id.text1);
        // contentView holds the view inflated from the given layout; here the layout's root is the
        // text1 view itself.
        assertSame(dialog.contentView, text);
        assertTrue(text.isShown());
        // customDialog, read from the app's resource apk, takes the title away
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }
}
