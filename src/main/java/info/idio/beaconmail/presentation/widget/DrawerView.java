/*
 * A ListView styled as a drawer menu: its one constructor calls init(), which sets single-choice
 * selection, hides the dividers and paints a white background.
 */
package info.idio.beaconmail.presentation.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import info.idio.beaconmail.presentation.adapter.MenuAdapter;

public class DrawerView extends ListView implements View.OnClickListener {
    private MenuAdapter mAdapter;
    private String profilePhoto;

    public DrawerView(Context context) {
        super(context);
        init();
    }

    private void init(){
        // Single-choice mode lets the list keep one menu row marked as checked.
        setChoiceMode(CHOICE_MODE_SINGLE);
        // A transparent divider drawable together with zero height removes the gap between rows.
        setDivider(getResources().getDrawable(android.R.color.transparent));
        setDividerHeight(0);
        setBackgroundColor(Color.WHITE);
    }

    public interface OnHeaderMenuClickListener{
        void onHeaderMenuClick(View view);
    }

    public void setOnHeaderMenuClickListener(OnHeaderMenuClickListener onHeaderMenuClickListener) {
    }

    @Override
    public void onClick(View v) {

    }
}
