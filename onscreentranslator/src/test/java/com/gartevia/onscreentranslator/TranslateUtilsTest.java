/*
 * Checks BubbleTranslateUtil and FeedTranslateUtil against the test server, started once for the
 * class. Each test fills a list with source texts and starts a translation to Spanish with a
 * listener whose onTranslate counts a latch down. It then waits through await, which keeps the
 * main looper running, and finally checks that every item's translateText holds its own
 * translation in its own place.
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.utils.BubbleTranslateListener;
import com.gartevia.onscreentranslator.utils.BubbleTranslateUtil;
import com.gartevia.onscreentranslator.utils.FeedTranslateListener;
import com.gartevia.onscreentranslator.utils.FeedTranslateUtil;
import com.gartevia.onscreentranslator.vo.FeedContent;
import com.gartevia.stubs.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Batched translation through the stand-in server: each text gets its own line back. */
@RunWith(RobolectricTestRunner.class)
public class TranslateUtilsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void blocksAreBatchedAndFilledBackInOrderSkippingEmptyOnes() throws Exception {
        List<BubbleTextBlock> blocks = new ArrayList<>();
        // With the "hello " prefix, the first text is 5006 characters long, over the batch size on
        // its own.
        String longWord = "x".repeat(5000);
        for (String text : new String[]{"hello " + longWord, "   ", "good morning", "hello world"}) {
            BubbleTextBlock block = new BubbleTextBlock();
            block.text = text;
            blocks.add(block);
        }
        // the first block alone reaches the 5000-character batch size: two requests
        CountDownLatch batches = new CountDownLatch(2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BubbleTranslateUtil.translate(activity, blocks, "es", new BubbleTranslateListener() {
            @Override
            public void onTranslate(List<BubbleTextBlock> list) {
                batches.countDown();
            }

            @Override
            public void onTranslateSingle(BubbleTextBlock block) {
            }
        });
        await(batches);
        // The long word comes back unchanged next to the translated greeting.
        assertEquals("hola " + longWord, blocks.get(0).translateText);
        assertNull(blocks.get(1).translateText);
        assertEquals("buenos días", blocks.get(2).translateText);
        assertEquals("hola Mundo", blocks.get(3).translateText);
    }

    @Test
    public void articleParagraphsComeBackOneLineEach() throws Exception {
        List<FeedContent> contents = new ArrayList<>();
        for (String text : Arrays.asList("hello world", "good morning")) {
            FeedContent content = new FeedContent();
            content.text = text;
            contents.add(content);
        }
        // Both paragraphs fit in one batch, so a single onTranslate call is awaited.
        CountDownLatch done = new CountDownLatch(1);
        FeedTranslateUtil.translate(Robolectric.buildActivity(Activity.class).setup().get(), contents, "es", new FeedTranslateListener() {
            @Override
            public void onTranslate(List<FeedContent> list) {
                done.countDown();
            }

            @Override
            public void onTranslateSingle(FeedContent content) {
            }
        });
        await(done);
        assertEquals("hola Mundo", contents.get(0).translateText);
        assertEquals("buenos días", contents.get(1).translateText);
    }

    /**
     * Idles the main looper between short waits so that callbacks posted there can run while this
     * thread waits; 200 rounds of 50 ms cap the wait at about 10 seconds.
     */
    static void await(CountDownLatch latch) throws InterruptedException {
        for (int i = 0; i < 200 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(50, TimeUnit.MILLISECONDS);
        }
        // A latch still above zero after the last round fails the test here.
        assertEquals(0, latch.getCount());
    }
}
