package com.c.a.textchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.e_2;

final class TextViewTextChangeOnSubscribe implements rx.a_2.a_3 {

  final TextView view;

  TextViewTextChangeOnSubscribe(TextView view) {
    this.view = view;
  }

  @Override public void call(Object t) {
    subscribe((e_2<? super TextViewTextChangeEvent>)t);

  }

  public void subscribe(e_2<? super TextViewTextChangeEvent> subscriber) {
    com.c.a.a.a_2.a();
    final TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Events are emitted only while subscriber.c() is false.
        if (!subscriber.c()) {
          subscriber.a(TextViewTextChangeEvent.create(view, charSequence, start, before,
              count));
        }
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    };
    // The watcher is attached before the initial event is sent below, so an edit made in between
    // is emitted ahead of it.
    view.addTextChangedListener(watcher);

    subscriber.a(new rx.a.a_2() {
      @Override protected void a() {
        // This must remove the same watcher instance that was added above.
        view.removeTextChangedListener(watcher);
      }
    });

    // Emit initial value.
    subscriber.a(TextViewTextChangeEvent.create(view, view.getText(), 0, 0, 0));
  }
}
