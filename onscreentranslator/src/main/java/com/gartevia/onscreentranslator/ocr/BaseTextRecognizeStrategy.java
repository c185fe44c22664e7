/*
 * Shared post-processing for recognition strategies. reformat drops empty blocks, then walks the
 * rest in list order and compares each block only with the one before it, on left alignment, line
 * height, vertical gap and width. Runs of consecutive blocks that pass are merged into one block
 * with space-joined text and a rect that covers them all. Tolerances scale with line height and
 * get tighter after a block that ends a sentence. next() is the fallback hook and returns null
 * unless a subclass overrides it.
 */
package com.gartevia.onscreentranslator.ocr;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.gartevia.onscreentranslator.ocr.vo.BubbleLine;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.utils.BubbleTextUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTextRecognizeStrategy implements TextRecognizeStrategy {

    private static final String TAG = "BaseTextStrategy";

    private static final boolean SHOW_DEBUG = false;

    /**
     * Matched with endsWith, so any text ending in "..." is already caught by ".".
     */
    private static final String[] SENTENCE_END = {
            ".", "!", "?", "\"", "...", "¿"
    };

    protected List<BubbleTextBlock> reformat(List<BubbleTextBlock> blockList) {
        List<BubbleTextBlock> empty = new ArrayList<BubbleTextBlock>();
        for (BubbleTextBlock block : blockList) {
            if (BubbleTextUtil.isEmpty(block.text)) {
                empty.add(block);
            }
        }
        Log.d(TAG, "empty size = " + empty.size());
        blockList.removeAll(empty);

        List<BubbleTextBlock> retval = new ArrayList<BubbleTextBlock>();
        List<BubbleTextBlock> toBeMerged = new ArrayList<BubbleTextBlock>();

        BubbleTextBlock lastBlock = null;
        int lastSpace = -1;
        for (int i = 0; i < blockList.size(); i++) {
            BubbleTextBlock now = blockList.get(i);

            // lineHeight ends up as the height of the block's last line, because each pass
            // overwrites it; every block must have non-null lines.
            for (BubbleLine line : now.lines) {
                now.lineHeight = line.rect.bottom - line.rect.top;
            }

            if (lastBlock == null) {
                toBeMerged.add(now);
            } else {
                int space = now.rect.top - lastBlock.rect.bottom;

                //判断左边对齐
                boolean isLeftTheSame = isLeftClose(lastBlock, now);

                //判断字体大小是否差不多
                boolean isTextHeightTheSame = isTextSizeClose(lastBlock, now);

                //判断行间距
                boolean isLineSpaceTheSame = isSpaceClose(lastSpace, space, lastBlock.lineHeight);
                // Accepts a gap smaller than 1.5 line heights, or 0.5 after a sentence end; for
                // example, lineHeight 20 with no ending punctuation allows any gap below 30.
                boolean isLineSpacePassed = getSpaceMultiple(lastBlock) * lastBlock.lineHeight > space;

                //判断左右宽度
                boolean isWidthTheSame = isTwoBlockWidthNear(lastBlock, now);

                if (isLeftTheSame && isTextHeightTheSame && (isLineSpaceTheSame || isLineSpacePassed) && isWidthTheSame) {
                    toBeMerged.add(now);

                    // The gap inside the current group is kept so the next gap can be compared
                    // with it; -1 after a break means a new group has no real reference gap.
                    lastSpace = space;
                } else {
                    if (toBeMerged.size() > 0) {
                        retval.add(merge(toBeMerged));
                        toBeMerged.clear();
                    }
                    toBeMerged.add(now);

                    lastSpace = -1;
                }
            }
            lastBlock = now;
        }

        if (toBeMerged.size() > 0) {
            retval.add(merge(toBeMerged));
        }

        return retval;
    }

    /**
     * 判断左边对齐
     */
    private boolean isLeftClose(BubbleTextBlock last, BubbleTextBlock now) {
        // The left-edge tolerance is one line height plus the size tolerance; for example, heights
        // 20 and 20, no sentence end and a lowercase start give 20 + 6 = 26.
        int error = last.lineHeight + getTextSizeError(last, now);

        int space = last.rect.left - now.rect.left;
        return Math.abs(space) < error;
    }

    /**
     * 判断字体大小一致
     */
    private boolean isTextSizeClose(BubbleTextBlock last, BubbleTextBlock now) {
        int error = getTextSizeError(last, now);

        return Math.abs(last.lineHeight - now.lineHeight) <= error;
    }

    /**
     * 判断行间距是否一致
     */
    private boolean isSpaceClose(int last, int now, int height) {
        return Math.abs(last - now) < (height / 2);
    }

    /**
     * 判断段落间距,如果是段落间距,那么间距上行高的一般.否则要从1.5合并行高.
     */
    private float getSpaceMultiple(BubbleTextBlock last) {
        return isEndOfSentence(last) ? 0.5f : 1.5f;
    }

    /**
     * 判断是否是段落结束.
     */
    private boolean isEndOfSentence(BubbleTextBlock last) {
        String text = last.text;
        for (String end : SENTENCE_END) {
            if (text.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 计算字体大小的容差
     */
    private int getTextSizeError(BubbleTextBlock last, BubbleTextBlock now) {
        // The tolerance is a fraction of the taller line height: 1/5 when a sentence end is
        // followed by an uppercase start, 1/4 when only one of these holds, and 1/3 otherwise; a
        // height of 24 gives 4, 6 or 8.
        int max = Math.max(last.lineHeight, now.lineHeight);

        boolean startsUpper = false;
        if (!TextUtils.isEmpty(now.text)) {
            startsUpper = Character.isUpperCase(now.text.charAt(0));
        }

        boolean isEnd = isEndOfSentence(last);

        float error;
        if (isEnd && startsUpper) {
            error = max / 5f;
        } else if (isEnd && !startsUpper) {
            error = max / 4f;
        } else if (!isEnd && startsUpper) {
            error = max / 4f;
        } else {
            error = max / 3f;
        }

        return (int) error;
    }

    private boolean isTwoBlockWidthNear(BubbleTextBlock last, BubbleTextBlock now) {
        int widthLast = last.rect.width();
        int widthNow = now.rect.width();

        // Only a much wider following block fails; for example, widths 100 then 200 pass, but 100
        // then 201 fail.
        return widthNow <= widthLast * 2;
    }

    /**
     * Top comes from the first block and bottom from the last, so the list must be in reading
     * order; left and right are the minimum and maximum over all blocks. Every block's text,
     * including the last one's, is followed by a space, and the merged block gets no lines.
     */
    private BubbleTextBlock merge(List<BubbleTextBlock> blocks) {
        StringBuilder sb = new StringBuilder();
        int top = blocks.get(0).rect.top;
        int bottom = blocks.get(blocks.size() - 1).rect.bottom;
        int left = blocks.get(0).rect.left;
        int right = 0;

        for (BubbleTextBlock block : blocks) {
            sb.append(block.text);
            sb.append(" ");

            if (left > block.rect.left) {
                left = block.rect.left;
            }

            if (right < block.rect.right) {
                right = block.rect.right;
            }
        }

        final BubbleTextBlock block = new BubbleTextBlock();
        block.rect = new Rect(left, top, right, bottom);
        block.text = sb.toString();
        return block;
    }

    protected TextRecognizeStrategy next() {
        return null;
    }
}
