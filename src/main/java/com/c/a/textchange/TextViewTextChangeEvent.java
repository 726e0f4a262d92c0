/*
 * Holds one text change reported by a TextView: the view plus the text, start, before and count
 * arguments of onTextChanged. Two events are equal when they refer to the same view instance and
 * carry equal values, and the hash code follows the same fields.
 */
package com.c.a.textchange;

import android.widget.TextView;

/**
 * A call to
 * {@link android.text.TextWatcher#onTextChanged onTextChanged(CharSequence, int, int, int)}.
 */
public final class TextViewTextChangeEvent extends com.jakewharton.rxbinding.view.ViewEvent<TextView> {
  /** Create a new {@link android.widget.TextView} text change event. */
  public static TextViewTextChangeEvent create(TextView view, CharSequence text, int start, int before, int count) {
    return new TextViewTextChangeEvent(view, text, start, before, count);
  }

  private final CharSequence text;
  private final int start;
  private final int before;
  private final int count;

  private TextViewTextChangeEvent(TextView view, CharSequence text, int start, int before, int count) {
    super(view);
    this.text = text;
    this.start = start;
    this.before = before;
    this.count = count;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TextViewTextChangeEvent)) return false;
    TextViewTextChangeEvent other = (TextViewTextChangeEvent) o;
    // The view is compared by identity rather than by equals, and a null text here would throw
    // NullPointerException.
    return other.view() == view()
        && text.equals(other.text)
        && start == other.start
        && before == other.before
        && count == other.count;
  }

  @Override
  public int hashCode() {
    // Seeds with 17 and folds in each field by multiplying by 37, in the same order as equals, so
    // equal events give equal hashes; as in equals, text must not be null.
    int result = 17;
    result = result * 37 + view().hashCode();
    result = result * 37 + text.hashCode();
    result = result * 37 + start;
    result = result * 37 + before;
    result = result * 37 + count;
    return result;
  }

  @Override
  public String toString() {
    return "TextViewTextChangeEvent{"
        + "text=" + text
        + ", start=" + start
        + ", before=" + before
        + ", count=" + count
        + ", view=" + view()
        + '}';
  }
}
