/*
 * Rewraps a TextView's text by inserting line breaks wherever a line would exceed the view's width
 * minus its horizontal padding. Each character is measured with the view's Paint. Existing line
 * breaks are kept, and carriage returns are removed.
 */
package app.util;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 按TextView的可用宽度手动换行文本
 */
public class TextEllipsizer {
    public static String ellipsize(TextView view) {
        String text = view.getText().toString();
        Paint textPaint = view.getPaint();
        float width = (float) (view.getWidth() - view
                .getPaddingLeft() - view.getPaddingRight());
        StringBuilder builder = new StringBuilder();
        String[] lines = text.replaceAll("\r", "").split("\n");
        for (String line : lines) {
            // A line that already fits is copied whole without measuring each character.
            if (textPaint.measureText(line) <= width) {
                builder.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i != line.length(); ++i) {
                    char ch = line.charAt(i);
                    float charWidth = textPaint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // A character that is alone on its line is kept even if it is wider than the
                    // line.
                    if (lineWidth <= width || lineWidth == charWidth) {
                        builder.append(ch);
                    } else {
                        builder.append("\n");
                        // Stepping back makes the loop measure the same character again as the
                        // first one on the new line.
                        --i;
                        lineWidth = 0;
                    }
                }
            }
            builder.append("\n");
        }
        // Every source line got a trailing newline. The last one is removed unless the original
        // text ended with one, so empty text gives "".
        if (!text.endsWith("\n")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
}
