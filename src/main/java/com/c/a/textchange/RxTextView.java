package com.c.a.textchange;

import android.widget.TextView;

public final class RxTextView {
  /**
   * Each subscriber first gets an event for the current text, with start, before and count all 0.
   */
  public static rx.a_2<TextViewTextChangeEvent> textChanges(TextView view) {
    com.c.a.a.a_2.a(view, "view == null");
    return rx.a_2.a(new TextViewTextChangeOnSubscribe(view));
  }
}
