/*
 * Builds an on-screen keyboard as a vertical LinearLayout of key rows, taking sizes, typeface and
 * the click listener from a KeyboardConfigs. Keys take their labels from the configs' queue in
 * row-major order, the last key of the last row gets its own background and height, and tapping
 * any key sends its label text to the listener.
 */
package com.norbevel.jadvalplus.view.keyboard;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevel.jadvalplus.R;

public class Keyboard {

    /**
     * Its label queue is drained by createKeyboard and refilled when the builder's createKeyboard
     * runs preparePersianChars.
     */
    private final KeyboardConfigs configs;

    Keyboard(KeyboardConfigs configs) {
        this.configs = configs;
    }

    /**
     * Each call polls one label per key, so a second call on the same configs starts from whatever
     * is left, and poll returns null once the queue is empty.
     */
    public LinearLayout createKeyboard(Context context) {
        LinearLayout.LayoutParams keyboardLayoutParams = new LinearLayout.LayoutParams(
                configs.keyboardWidth,
                configs.keyboardHeight);

        LinearLayout keyboard = new LinearLayout(context);
        keyboard.setLayoutParams(keyboardLayoutParams);
        keyboard.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < configs.rowsCount; i++) {
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                    configs.keyboardWidth,
                    configs.rowsHeight);

            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setLayoutParams(rowLayoutParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int c = 0; c < configs.columnsCount; c++) {
                LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
                        configs.columnsWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                TextView textView = new TextView(context);
                textView.setText(configs.persianChars.poll());

                // The last key of the last row is the delete key
                if (i == (configs.rowsCount - 1) && c == (configs.columnsCount - 1)) {
                    textView.setBackgroundResource(R.drawable.keyboard_delete);
                    // Replaces MATCH_PARENT with a fixed height two pixels below the row height;
                    // this key still takes a label from the queue like the others.
                    cellLayoutParams = new LinearLayout.LayoutParams(
                            configs.columnsWidth,
                            (configs.rowsHeight - 2)
                    );
                } else {
                    textView.setBackgroundResource(R.drawable.keyboard);
                }

                textView.setTypeface(configs.typeface);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(cellLayoutParams);
                // A plain number passed to setTextSize is in scaled pixels.
                textView.setTextSize(18);
                textView.setTextColor(context.getResources().getColor(R.color.black));
                // The text is read at tap time, so the listener receives the label the key
                // currently shows.
                textView.setOnClickListener(view -> configs.keyboardClickListener.onClick(textView.getText().toString()));
                rowLayout.addView(textView);
            }
            keyboard.addView(rowLayout);
        }
        return keyboard;
    }
}
