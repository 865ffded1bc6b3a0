/*
 * Draws the text line by line itself, using the line breaks of the TextView's layout. Every line
 * but the last that does not end in a newline is stretched to the view width by spreading the
 * leftover space evenly after each character; other lines are drawn at natural width from the left
 * edge. The baseline field carries the y position from onDraw into drawJustifiedLine.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

  public int baseline;
  public int viewWidth;

  public MyTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    getPaint().setColor(getCurrentTextColor());
    getPaint().drawableState = getDrawableState();
    viewWidth = getMeasuredWidth();
    String text = getText().toString();
    baseline = 0;
    // The first baseline is the text size in pixels; each further line adds the font height times
    // the spacing multiplier plus the extra spacing, so ascent -40 and descent 10 give 50, and 1.2
    // and 6 give a step of 66.
    baseline += getTextSize();
    Layout layout = getLayout();
    // Before the first layout pass there are no lines, so nothing is drawn.
    if (layout == null) return;
    Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
    int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    int lineSpacingExtra = (int)(textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
    for (int i = 0; i < layout.getLineCount(); i++) {
      int lineStart = layout.getLineStart(i);
      int lineEnd = layout.getLineEnd(i);
      float width =  StaticLayout.getDesiredWidth(text,lineStart,lineEnd,getPaint());
      String line = text.substring(lineStart, lineEnd);
      if (i < layout.getLineCount() - 1) {
        if (needsJustify(line)) {
          drawJustifiedLine(canvas,lineStart,line,width);
        } else {
          canvas.drawText(line, 0, baseline, getPaint());
        }
      } else {
        canvas.drawText(line, 0, baseline, getPaint());
      }
      baseline += lineSpacingExtra;
    }
  }

  public final void drawJustifiedLine(Canvas canvas, int lineStart, String line, float width) {
    float x = 0;
    int start = 0;
    // A line longer than three characters that starts with two ASCII spaces has them drawn as one
    // unit and removed before the gaps are counted.
    if (hasIndent(lineStart, line)) {
      String indent = "  ";
      canvas.drawText(indent, x, baseline, getPaint());
      x += StaticLayout.getDesiredWidth(indent, getPaint());
      line = line.substring(2);
    }
    int spaceCount = line.length() - 1;
    if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {
      String space = line.substring(0, 2);
      float spaceWidth = StaticLayout.getDesiredWidth(space, getPaint());
      canvas.drawText(space, x, baseline, getPaint());
      x += spaceWidth;
      start = 2;
    }
    float spaceExtra = (viewWidth - width) / spaceCount;
    for (int j = start; j < line.length(); j++) {
      String c = String.valueOf(line.charAt(j));
      float cw = StaticLayout.getDesiredWidth(c, getPaint());
      canvas.drawText(c, x, baseline, getPaint());
      x += cw + spaceExtra;
    }
  }

  public final boolean hasIndent(int lineStart, String line) {
    return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
  }

  public final boolean needsJustify(String line) {
    if (line == null || line.length() == 0) return false;
    return line.charAt(line.length() - 1) != '\n';
  }
}
