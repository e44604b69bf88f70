/*
 * Opens the text screen from the photo editor, styles the text, and feeds the screen's result back
 * to the editor to check the text sticker it draws. The test reads the styling from the static
 * TextActivity.mainText and not from a view lookup. openText builds the text screen from the
 * intent the editor started, and the test keeps that request so receiveResult can return the text
 * screen's result intent to the same request. tool and cell draw after each click, so the recycler
 * view holders that later clicks need exist.
 */
package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.edit_photo.PhotoEditActivity;
import com.ralvotia.utilities.ColorPickerSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The text screen, opened from Photo Edit, hands its styled text back as a text sticker. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /**
     * The one-element array carries the started request out to the caller, which later hands it to
     * receiveResult; the editor must ask with request code 304.
     */
    private static TextActivity openText(PhotoEditActivity editor, IntentForResult[] request) {
        editor.findViewById(R.id.text_button).performClick();
        App.idle(0);
        request[0] = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(304, request[0].requestCode);
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request[0].intent).setup().get();
        App.draw(text);
        return text;
    }

    /**
     * Draws after the click so recycler lists in the opened panel have view holders to click.
     */
    private static void tool(TextActivity text, int button) {
        text.findViewById(button).performClick();
        App.idle(300);
        App.draw(text);
    }

    /**
     * A view id of 0 clicks the whole list item; any other id clicks that child of the item.
     */
    private static void cell(TextActivity text, int list, int position, int view) {
        View item = ((RecyclerView) text.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
        (view == 0 ? item : item.findViewById(view)).performClick();
        App.idle(300);
    }

    /**
     * Counts pixels equal to the colour exactly, alpha included, over the whole bitmap.
     */
    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == colour) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void styledTextComesBackAsTheEditorsTextSticker() throws Exception {
        PhotoEditActivity editor = PhotoEditTest.open();
        IntentForResult[] request = new IntentForResult[1];
        TextActivity text = openText(editor, request);
        ((EditText) text.findViewById(R.id.changetext)).setText("HHH");
        // The static mainText mirrors whatever is typed into changetext.
        assertEquals("HHH", TextActivity.mainText.getText().toString());

        Typeface start = TextActivity.mainText.getTypeface();
        tool(text, R.id.fontlayout);
        assertEquals(View.VISIBLE, text.findViewById(R.id.one).getVisibility());
        cell(text, R.id.recycle, 3, 0);
        assertNotSame(start, TextActivity.mainText.getTypeface());
        text.onBackPressed();
        // Back closes the font panel by setting it to GONE, not INVISIBLE.
        assertEquals(View.GONE, text.findViewById(R.id.one).getVisibility());

        tool(text, R.id.colorlayout);
        cell(text, R.id.recyclerView1, 1, R.id.background);
        // The colour picked at position 1 is entry 1 of the colour array; the letters are later
        // matched against it exactly.
        int red = text.getResources().getIntArray(R.array.color)[1];
        App.draw(text);
        RecyclerView shades = text.findViewById(R.id.recyclerView2);
        // Picking that colour fills the shade list with exactly as many entries as the red shade
        // array.
        assertEquals(text.getResources().getIntArray(R.array.color_red).length, shades.getAdapter().getItemCount());
        text.onBackPressed();

        tool(text, R.id.shadow_layout);
        ((SeekBar) text.findViewById(R.id.radius)).setProgress(3);
        ((SeekBar) text.findViewById(R.id.x)).setProgress(18);
        ((SeekBar) text.findViewById(R.id.y)).setProgress(18);
        ColorPickerSeekBar shadowColour = text.findViewById(R.id.sc);
        shadowColour.onProgressChanged(shadowColour, 700, true);
        // The test expects x progress 18 to give a shadow offset of 8.
        assertEquals(8f, TextActivity.mainText.getShadowDx(), 0);
        int shadow = TextActivity.mainText.getShadowColor();
        // Position 700 on the shadow colour bar must give rgb(0, 255, 188).
        assertEquals(Color.rgb(0, 255, 188), shadow);
        text.onBackPressed();

        tool(text, R.id.next);
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(shadowOf(text).getResultIntent().getBooleanExtra("text", false));
        // Delivers the text screen's own result intent to the editor's pending request, as the
        // system would after the screen finishes.
        shadowOf(editor).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        App.idle(0);
        App.draw(editor);
        Bitmap shown = App.drawView(editor.findViewById(R.id.relative_save));
        assertTrue("letters in the palette colour", count(shown, red) > 50);
        int shaded = 0;
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                int c = shown.getPixel(x, y);
                // The bounds admit rgb(0, 255, 188) and colours blended near it, since the shadow
                // is blurred with radius 3.
                shaded += Color.green(c) > 150 && Color.red(c) < 80 && Color.blue(c) > 100 ? 1 : 0;
            }
        }
        assertTrue("the shadow in its colour", shaded > 20);
    }

    @Test
    public void aGradientComesBackAsTheStickersShader() throws Exception {
        PhotoEditActivity editor = PhotoEditTest.open();
        Bitmap bare = App.drawView(editor.findViewById(R.id.relative_save));
        IntentForResult[] request = new IntentForResult[1];
        TextActivity text = openText(editor, request);
        ((EditText) text.findViewById(R.id.changetext)).setText("HHH");
        tool(text, R.id.gradientlayout);
        cell(text, R.id.recycle2, 4, 0);
        assertNotNull(TextActivity.mainText.getPaint().getShader());
        text.onBackPressed();
        tool(text, R.id.next);
        shadowOf(editor).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        App.idle(0);
        Bitmap shown = App.drawView(editor.findViewById(R.id.relative_save));
        // Case 4 runs from #DC143C to #C71585: the letters hold reds, not the default black.
        int reddish = 0;
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                int c = shown.getPixel(x, y);
                // Only pixels changed from the bare photo count, so reds that were already in the
                // photo are not mistaken for text.
                if (c != bare.getPixel(x, y) && Color.red(c) > 150 && Color.green(c) < 60) {
                    reddish++;
                }
            }
        }
        assertTrue(reddish > 50);
    }

    @Test
    public void nextWithoutTextStaysAndBackReturnsNothing() throws Exception {
        PhotoEditActivity editor = PhotoEditTest.open();
        TextActivity text = openText(editor, new IntentForResult[1]);
        tool(text, R.id.next);
        // Next with empty text refuses with a toast and returns no result.
        assertEquals("Please Enter Something", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.changetext)).setText("HI");
        tool(text, R.id.random); // a later bounce doesn't run the refused Next
        assertFalse(text.isFinishing());
        SplashActivity.interstitial = null; // no ad object: Back still leaves
        text.onBackPressed();
        assertTrue(text.isFinishing());
        // Back sends RESULT_CANCELED, so the editor gets no text sticker.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }
}
