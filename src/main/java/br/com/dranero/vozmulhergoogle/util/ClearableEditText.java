/*
 * Text field that, while focused and non-empty, shows a clear icon on the right and an add icon on
 * the left. A tap released over the right icon empties the text and calls Listener.didClearText. A
 * tap released over the left icon passes the current text to Sistema.salvaFavoritos. The view
 * registers itself with super as its own touch and focus listener, so the overridden setters only
 * store outside listeners, which then receive focus changes and any touch the icons do not take.
 */
package br.com.dranero.vozmulhergoogle.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import br.com.dranero.vozmulhergoogle.R;
import br.com.dranero.vozmulhergoogle.Sistema;

import org.droidparts.adapter.widget.TextWatcherAdapter;
import org.droidparts.util.Strings;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener,
 View.OnFocusChangeListener, TextWatcherAdapter.TextWatcherListener {

    public interface Listener {
        public void didClearText();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private Listener listener;
    /**
     * Both icons are shown and hidden together, so a non-null right slot also means the add icon
     * is showing.
     */
    private Drawable clearIcon, addIcon;
    private View.OnFocusChangeListener focusListener;
    private View.OnTouchListener touchListener;

 public ClearableEditText(Context context) {
  super(context);
  init();
 }

 public ClearableEditText(Context context, AttributeSet attrs) {
  super(context, attrs);
  init();
 }

 public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
  super(context, attrs, defStyle);
  init();

 }

 @Override
 public void setOnTouchListener(View.OnTouchListener touchListener) {
  this.touchListener = touchListener;
 }

 @Override
 public void setOnFocusChangeListener(View.OnFocusChangeListener focusListener) {
  this.focusListener = focusListener;
 }

 /**
  * Returns true for every event inside an icon area, so the down event is taken and the matching
  * up event performs the action. Such events never reach touchListener.
  */
 @Override
 public boolean onTouch(View v, MotionEvent event) {
  if (getCompoundDrawables()[2] != null) {
    // The hit area runs from the icon's left edge to the view's right edge. For example, width
    // 500, right padding 16 and icon width 48 give a hit for x above 436.
    boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
    if (tappedX) {
          if (event.getAction() == MotionEvent.ACTION_UP) {
              setText("");
              if (listener != null)
                  listener.didClearText();
          }
          return true;
    }
      if (getCompoundDrawables()[0] != null) {
          // Measured from the view's left edge, ignoring left padding, and checked only while the
          // right icon is visible.
          boolean tappedAdd = event.getX() < addIcon.getIntrinsicWidth();
          if (tappedAdd) {
              if (event.getAction() == MotionEvent.ACTION_UP) {
                  Sistema.salvaFavoritos(getContext(), getText().toString());
              }
              return true;
          }
      }
  }

  if (touchListener != null) {
   return touchListener.onTouch(v, event);
  } else {
   return false;
  }
 }

 @Override
 public void onFocusChange(View v, boolean hasFocus) {
  if (hasFocus) {
   setClearIconVisible(Strings.isNotEmpty(getText()));
  } else {
   setClearIconVisible(false);
  }

  if (focusListener != null) {
   focusListener.onFocusChange(v, hasFocus);
  }
 }

 @Override
 public void onTextChanged(EditText pView, String pText) {
  // An unfocused field keeps its icons hidden even when the text changes.
  if (isFocused()) {
   setClearIconVisible(Strings.isNotEmpty(pText));
  }
 }

 private void init() {
  // Indexes are left, top, right, bottom. A drawable set in XML is used first; otherwise a default
  // is loaded.
  clearIcon = getCompoundDrawables()[2];
  if (clearIcon == null) {
       clearIcon = getResources().getDrawable(
     android.R.drawable.presence_offline);
  }
  // Bounds are required because setCompoundDrawables draws with each drawable's own bounds.
  clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

  addIcon = getCompoundDrawables()[0];
  if (addIcon == null) {
      // If the app drawable cannot be loaded, the platform add icon is used instead.
      try {
          addIcon = getResources().getDrawable(
                  R.drawable.add);
      } catch (Exception e) {
          e.printStackTrace();
          addIcon = getResources().getDrawable(
                  android.R.drawable.ic_menu_add);
      }
  }
  addIcon.setBounds(0, 0, addIcon.getIntrinsicWidth(), addIcon.getIntrinsicHeight());

  // The view starts hidden, which also removes any icons supplied through XML until focus and text
  // bring them back.
  setClearIconVisible(false);
  // Calls super because the overridden setter here only stores the listener.
  super.setOnTouchListener(this);
  super.setOnFocusChangeListener(this);
  addTextChangedListener(new TextWatcherAdapter(this, this));
 }

 protected void setClearIconVisible(boolean visible) {
  boolean wasVisible = (getCompoundDrawables()[2] != null);
  // Updates only when visibility changes, and keeps the top and bottom drawables.
  if (visible != wasVisible) {
      setCompoundDrawables(visible ? addIcon : null, getCompoundDrawables()[1],
              visible ? clearIcon : null, getCompoundDrawables()[3]);
  }
 }

}
