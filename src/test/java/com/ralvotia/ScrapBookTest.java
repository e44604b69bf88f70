/*
 * Drives the scrap book, opened from the home screen with two or three gallery photos through
 * CollageTest.openWith. Each photo becomes a ScrapBookView card under ImageLayout. card() finds a
 * card by its slot number, and select() touches the centre of that slot in a three-column,
 * four-row grid, which makes it the card the border, effect and delete actions apply to. Both
 * tests end with PhotoEditTest's failing and real saves.
 */
package com.ralvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.creative_photos.ScrapBookActivity;
import com.ralvotia.creative_photos.ScrapBookView;
import com.ralvotia.utilities.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scrap Book from the home screen: photo cards, their border, shadow and effect, delete and save. */
@RunWith(RobolectricTestRunner.class)
public class ScrapBookTest {

    /**
     * Linear scan of the layout's children by imageSlot; returns null when no card holds that
     * slot. The cast expects every child to be a card.
     */
    private static ScrapBookView card(ScrapBookActivity book, int slot) {
        ViewGroup cards = book.findViewById(R.id.ImageLayout);
        for (int i = 0; i < cards.getChildCount(); i++) {
            ScrapBookView card = (ScrapBookView) cards.getChildAt(i);
            if (card.imageSlot == slot) {
                return card;
            }
        }
        return null;
    }

    /** Touches the middle of a card, as placed in its slot of three columns and four rows. */
    private static void select(ScrapBookActivity book, int slot) {
        View cards = book.findViewById(R.id.ImageLayout);
        // Slots count from 1. Worked example: slot 5 is column 4 % 3 = 1 and row 4 / 3 = 1, so x
        // is 1.5/3 of the width and y is 1.5/4 of the height.
        float x = cards.getWidth() * ((slot - 1) % 3 + 0.5f) / 3;
        float y = cards.getHeight() * ((slot - 1) / 3 + 0.5f) / 4;
        App.touch(cards, MotionEvent.ACTION_DOWN, x, y);
        App.touch(cards, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void threePhotosBecomeThreeCardsWithBorderShadowAndEffect() throws Exception {
        ScrapBookActivity book = CollageTest.openWith(R.id.photocreative, ScrapBookActivity.class, 3);
        assertEquals(3, ((ViewGroup) book.findViewById(R.id.ImageLayout)).getChildCount());
        View page = book.findViewById(R.id.midRelative);
        Bitmap plain = App.drawView(page);
        // The point sits 10 px left of the first column's centre and 4 px from the top, where slot
        // 1's white border must still be inside the page.
        assertEquals("the top card's border keeps on the page", Color.WHITE, plain.getPixel(page.getWidth() / 6 - 10, 4));

        select(book, 2);
        book.findViewById(R.id.border).performClick();
        App.idle(300);
        // A newly opened border panel shows the default width of 20.
        assertEquals(20, ((SeekBar) book.findViewById(R.id.seekbar123)).getProgress());
        ((SeekBar) book.findViewById(R.id.seekbar123)).setProgress(45);
        ((SeekBar) book.findViewById(R.id.shadow_seekbar)).setProgress(30);
        assertEquals(45f, card(book, 2).getValue(), 0);
        assertEquals(30f, card(book, 2).getShadow_value(), 0);
        // Only the selected card takes the new border and shadow; card 1 keeps 20.
        assertEquals(20f, card(book, 1).getValue(), 0);
        book.findViewById(R.id.border).performClick();
        App.idle(300);
        assertEquals(View.INVISIBLE, book.findViewById(R.id.border_layout).getVisibility());
        Bitmap bordered = App.drawView(page);
        assertTrue(App.differing(plain, bordered, 0, 0, page.getWidth(), page.getHeight()) > 100);

        // Saved to prove below that the effect leaves the unselected card's bitmap object
        // untouched.
        Bitmap before = card(book, 1).mBitmap;
        book.findViewById(R.id.color_effects).performClick();
        App.idle(300);
        // The effect list fills asynchronously and has 21 entries once loaded.
        App.await(() -> ((RecyclerView) book.findViewById(R.id.effectslist)).getAdapter().getItemCount() == 21);
        App.draw(book);
        ((RecyclerView) book.findViewById(R.id.effectslist)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv).performClick();
        // The effect replaces card 2's bitmap with a changed one of the same width as the picked
        // photo.
        App.await(() -> card(book, 2).mBitmap != null && !card(book, 2).mBitmap.sameAs(Constants.image2)
                && card(book, 2).mBitmap.getWidth() == Constants.image2.getWidth());
        assertSame(before, card(book, 1).mBitmap);
        book.findViewById(R.id.color_effects).performClick();
        App.idle(300);
        assertEquals(View.INVISIBLE, book.findViewById(R.id.effectslist).getVisibility());
    }

    @Test
    public void aCardIsDeletedAnotherDraggedAndThePageIsSaved() throws Exception {
        ScrapBookActivity book = CollageTest.openWith(R.id.photocreative, ScrapBookActivity.class, 2);
        View cards = book.findViewById(R.id.ImageLayout);
        select(book, 2);
        ScrapBookView second = card(book, 2);
        // The delete control sits on the photo's top-left corner; the card, border and all, keeps inside the page.
        float scale = Math.min(0.3f * cards.getWidth() / second.mBitmap.getWidth(), 0.3f * cards.getHeight() / second.mBitmap.getHeight());
        // Slot 2 is centred at half the width and an eighth of the height. With the numbers above
        // and border 20, x = 240 − 72 = 168 and y = max(14.4, 100 − 108) + 1 = 15.4.
        App.tap(cards, cards.getWidth() / 2f - scale * second.mBitmap.getWidth() / 2,
                Math.max(scale * second.getValue(), cards.getHeight() / 8f - scale * second.mBitmap.getHeight() / 2) + 1);
        // The deleted card is removed from the layout, leaving one.
        assertEquals(null, second.getParent());
        assertEquals(1, ((ViewGroup) cards).getChildCount());

        select(book, 1);
        Bitmap before = App.drawView(book.findViewById(R.id.midRelative));
        float x = cards.getWidth() / 6f;
        float y = cards.getHeight() / 8f;
        // Drags slot 1's card from its centre by (40,30).
        App.drag(cards, x, y, 40, 30);
        Bitmap after = App.drawView(book.findViewById(R.id.midRelative));
        assertTrue("the card moved", App.differing(before, after, 0, 0, cards.getWidth(), cards.getHeight()) > 100);

        SplashActivity.interstitial = null; // no ad object: the sticker button still opens the picker
        book.findViewById(R.id.sticker).performClick();
        // The sticker button starts the sticker picker for a result rather than as a plain screen.
        assertEquals(Stickers_Activty2.class.getName(), shadowOf(book).getNextStartedActivityForResult().intent.getComponent().getClassName());

        PhotoEditTest.saveFails(book, R.id.option);
        Bitmap png = BitmapFactory.decodeFile(PhotoEditTest.save(book, R.id.option).getPath());
        Bitmap shown = App.drawView(book.findViewById(R.id.midRelative));
        // The saved PNG matches the page as shown, pixel for pixel.
        assertEquals(0, App.differing(shown, png, 0, 0, png.getWidth(), png.getHeight()));
    }
}
