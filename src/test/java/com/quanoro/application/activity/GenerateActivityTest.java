/*
 * Robolectric tests for the generate screen cover the typed text, the rewarded-ad offer, the
 * colour popup, the result dialog with its save, the banner and the consent menu entry. launch
 * builds and idles the activity, taps go through ScreenTaps, popup picks call the popup's listener
 * directly, and timed steps advance the main looper clock. The result image is read back with
 * ZXing's QRCodeReader, so a test checks the encoded text rather than pixels. The Plus flag and
 * the consent state outlive a test, so reset returns both to a free user after each one.
 */
package com.quanoro.application.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quanoro.application.R;
import com.quanoro.application.ads.AdDialogFragment;
import com.quanoro.application.ads.ConsentReset;
import com.quanoro.application.ads.GoogleMobileAdsConsentManager;
import com.quanoro.application.preferences.AppConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import com.google.android.ump.ConsentInformation;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;

@RunWith(RobolectricTestRunner.class)
public class GenerateActivityTest {
    @After
    public void reset() {
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", false);
        ConsentReset.reset();
    }

    private static GenerateActivity launch() {
        GenerateActivity activity = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        // Idling after setup runs whatever creation posted to the main looper, so the screen has
        // settled before the test touches it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static PopupMenu clickForPopup(GenerateActivity activity, int id) {
        activity.findViewById(id).performClick();
        // getLatestPopupMenu gives the last popup shown; if the click opened none, it still
        // returns an earlier one, or null when none was shown in this test.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** A free user's tap on Generate with a rewarded ad held: the offer counts down, the ad shows and
     * its reward opens the colour menu. */
    private static PopupMenu throughOffer(GenerateActivity activity) {
        ScreenTaps.tap(activity.findViewById(R.id.generate_qr));
        // Six seconds covers the offer's countdown: freeUserTapOffersRewardedAdThenColours sees
        // the timer at 3 after 2.5 s and the offer gone by 5.5 s, so the reward has opened the
        // popup by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static AdDialogFragment offer(GenerateActivity activity) {
        // Null when no offer fragment was added, which tests use to tell that a tap went straight
        // to the colours.
        return (AdDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AdDialogFragment");
    }

    private static void pick(PopupMenu popup, int id) {
        MenuItem item = popup.getMenu().findItem(id);
        // The entry must be enabled and visible, so a locked colour can never be picked by
        // mistake; the shadow's listener is then called directly instead of tapping a menu row.
        assertTrue(item.isEnabled() && item.isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        shadowOf(getMainLooper()).idle();
    }

    static boolean shows(View view, String text) {
        // Walks the view tree for a shown TextView whose text equals the string; isShown skips
        // gone or hidden views, and contentEquals also matches styled text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The loop condition doubles as the type check, so a view that is not a group ends the
        // walk at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // getPixels fills the array row by row with a stride equal to the width, the ARGB layout
        // RGBLuminanceSource expects; decode throws when no QR code is found, which fails the
        // test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Text unlocks the button, the default colour gives a QR of the text, save stores it. */
    @Test
    public void generatesQrOfTypedTextAndSavesIt() throws Exception {
        GenerateActivity activity = launch();
        TextView text = activity.findViewById(R.id.text_area);
        View button = activity.findViewById(R.id.generate_qr);
        text.setText("https://example.org/qr");
        // Non-empty text makes the button clickable and fully opaque; clearing the text makes it
        // unclickable again.
        assertTrue(button.isClickable());
        assertEquals(1.0f, button.getAlpha(), 0f);
        text.setText("");
        assertFalse(button.isClickable());
        text.setText("https://example.org/qr");

        PopupMenu colours = throughOffer(activity);
        // Red and magenta stay disabled for a free user, who picks the default colour.
        assertFalse(colours.getMenu().findItem(R.id.red).isEnabled());
        assertFalse(colours.getMenu().findItem(R.id.magenta).isEnabled());
        pick(colours, R.id.default_color);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.result_qrcode);
        assertEquals("https://example.org/qr", decode(((BitmapDrawable) image.getDrawable()).getBitmap()));

        dialog.findViewById(R.id.share).performClick();
        shadowOf(getMainLooper()).idle();
        // Saving inserts one row into the external images collection, and the first insert's URI
        // shows where the image went.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.barcode_saved_gallery)));

        // One result dialog until it is dismissed, then a new one.
        pick(colours, R.id.default_color);
        // A second pick while the dialog is still showing reuses it, so the latest dialog is the
        // same object.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        pick(colours, R.id.default_color);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Text too long for a QR code: the screen says so.
        text.setText("a".repeat(3000));
        // 3000 characters is more than a single QR code can hold, so the encoder fails and the
        // screen shows barcode_generate_error as text rather than opening a dialog.
        pick(colours, R.id.default_color);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.barcode_generate_error)));
    }

    /** For Plus: no banner area; a tap with the text empty opens nothing, with text the colours are offered. */
    @Test
    public void plusGetsColoursAndNoBanner() {
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", true);
        GenerateActivity activity = launch();
        // With Plus, the banner container is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.adview_layout).getVisibility());
        ScreenTaps.tap(activity.findViewById(R.id.generate_qr));
        // With empty text the tap opens nothing, and since no popup has been shown in this test
        // the latest popup is null.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        ((TextView) activity.findViewById(R.id.text_area)).setText("plus");
        // With text, Plus skips the offer and the popup opens straight away with every colour
        // enabled.
        ScreenTaps.tap(activity.findViewById(R.id.generate_qr));
        PopupMenu colours = ShadowPopupMenu.getLatestPopupMenu();
        for (int id : new int[] {R.id.red, R.id.green, R.id.blue, R.id.yellow, R.id.cyan, R.id.magenta}) {
            assertTrue(colours.getMenu().findItem(id).isEnabled());
        }
    }

    /** A free user's tap on Generate, with the rewarded ad held, offers it; after the countdown the
     * ad shows and its reward opens the colour menu. */
    @Test
    public void freeUserTapOffersRewardedAdThenColours() {
        GenerateActivity activity = launch();
        ((TextView) activity.findViewById(R.id.text_area)).setText("free");
        ScreenTaps.tap(activity.findViewById(R.id.generate_qr));
        Dialog dialog = offer(activity).getDialog();
        assertTrue(dialog.isShowing());
        // At 2.5 s the timer reads 3 and no popup has opened; 3 s later (5.5 s in all) the offer
        // has closed and the reward has opened the menu.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(activity.getString(R.string.video_starting_in_text, 3),
                ((TextView) dialog.findViewById(R.id.timer)).getText().toString());
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(dialog.isShowing());
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.default_color).isEnabled());
    }

    /** Cancelling the offer shows neither the ad nor the colours. With ads no longer allowed no new ad
     * loads once one is shown, and the next tap opens the colour menu at once; a screen opened without
     * consent loads no ad at all. */
    @Test
    public void offerCancelledAndNoAdHeld() {
        GenerateActivity activity = launch();
        ((TextView) activity.findViewById(R.id.text_area)).setText("free");
        ScreenTaps.tap(activity.findViewById(R.id.generate_qr));
        Dialog dialog = offer(activity).getDialog();
        // Cancelling with the negative button means that even six seconds later neither the ad nor
        // a popup follows.
        ScreenTaps.press(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(dialog.isShowing());
        assertNull(ShadowPopupMenu.getLatestPopupMenu());

        // Marking consent as required and gathering it again stops the manager from allowing ad
        // requests; the ad already held is still shown once through the offer.
        ConsentInformationImpl.setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        GoogleMobileAdsConsentManager.Companion.getInstance(activity).gatherConsent(activity, error -> { });
        PopupMenu rewarded = throughOffer(activity);
        assertNotNull(rewarded);
        ScreenTaps.tap(activity.findViewById(R.id.generate_qr));
        // With no ad held after that, the next tap adds no offer fragment and opens a new popup
        // directly.
        assertNull(offer(activity));
        assertNotSame(rewarded, ShadowPopupMenu.getLatestPopupMenu());

        // A screen launched while consent is still required loads no ad, so its first tap opens
        // the colours directly.
        GenerateActivity withoutConsent = launch();
        ((TextView) withoutConsent.findViewById(R.id.text_area)).setText("free");
        ScreenTaps.tap(withoutConsent.findViewById(R.id.generate_qr));
        assertNull(offer(withoutConsent));
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.default_color).isEnabled());
    }

    /** A free user's consent is gathered through the stand-in, ads are allowed, the banner is added. */
    @Test
    public void freeUserGathersConsentAndGetsBanner() {
        GenerateActivity activity = launch();
        // Launch has gathered consent; getCanRequestAds being true lets the screen add an AdView
        // as the banner container's first child.
        assertTrue(GoogleMobileAdsConsentManager.Companion.getInstance(activity).getCanRequestAds());
        ViewGroup adviewLayout = activity.findViewById(R.id.adview_layout);
        assertEquals(View.VISIBLE, adviewLayout.getVisibility());
        assertTrue(adviewLayout.getChildAt(0) instanceof AdView);
    }

    /** The menu on Generate's own path: the consent entry (shown when privacy options are required) opens the
     * privacy options form; the stand-in has none, so the screen reports the form's error. */
    @Test
    public void consentEntryOpensPrivacyOptions() {
        // This is set before launch so that the screen's menu shows the consent entry.
        ConsentInformationImpl.setPrivacyOptionsRequirementStatus(ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        GenerateActivity activity = launch();
        pick(clickForPopup(activity, R.id.action_more), R.id.action_consent_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The privacy options form returns an error, and the screen shows it in a dialog
        // recognised by the app_online_dialog_title text.
        assertTrue(shows(dialog.getWindow().getDecorView(), activity.getString(R.string.app_online_dialog_title)));
    }
}
