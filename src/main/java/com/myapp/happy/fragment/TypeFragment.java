/*
 * Shows the fragment_type layout and keeps one of seven text tabs styled as selected.
 * TypeFragment_ViewBinding fills the seven TextView fields from the layout and sends every tap on
 * them to onClick, so the fields are set while taps can arrive and are null again after unbinding.
 * Each tap restyles all seven views: the tapped one gets text color #0D57F6 on the ban_bai_8
 * background, and the other six get #808080 on ban_bai_6. No selection is stored anywhere else, so
 * the current tab exists only as view styling, and no tab is restyled before the first tap.
 */
package com.myapp.happy.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseFragment;

public class TypeFragment extends BaseFragment {


    /**
     * Left package-private because TypeFragment_ViewBinding, in the same package, assigns these
     * seven fields directly. Each field matches one layout id (jingxuanTv to R.id.jingxuan, and so
     * on), and each view is also a click source for onClick.
     */
    TextView jingxuanTv;
    TextView wenanTv;
    TextView zuixinTv;
    TextView paihangTv;
    TextView wenziTv;
    TextView biaoqingTv;
    TextView touxiangTv;


    /**
     * Only defers to BaseFragment, so until a tap the seven tabs keep whatever style the layout
     * gives them.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * Nothing tab-related is prepared here; the tabs need no data, only the click handling wired
     * by the binding class.
     */
    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The layout returned here must hold all seven ids that TypeFragment_ViewBinding looks up, or
     * binding throws.
     */
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_type;
    }

    /**
     * Reached through the listeners that TypeFragment_ViewBinding sets, with the tapped view as
     * argument; its id picks the case. Each case writes both text color and background for all
     * seven views rather than only undoing the previous selection, so the result never depends on
     * which tab was selected before. A view with any other id matches no case and changes nothing.
     * Adding a tab means adding a field, a binding and a line in every case.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Example: a tap on R.id.jingxuan leaves jingxuanTv with #0D57F6 text on ban_bai_8 and
            // the six others with #808080 text on ban_bai_6. The cases below differ only in which
            // view receives the selected values.
            case R.id.jingxuan:
                jingxuanTv.setTextColor(Color.parseColor("#0D57F6"));
                wenanTv.setTextColor(Color.parseColor("#808080"));
                zuixinTv.setTextColor(Color.parseColor("#808080"));
                paihangTv.setTextColor(Color.parseColor("#808080"));
                wenziTv.setTextColor(Color.parseColor("#808080"));
                biaoqingTv.setTextColor(Color.parseColor("#808080"));
                touxiangTv.setTextColor(Color.parseColor("#808080"));


                // Backgrounds follow the same split as the text colors, ban_bai_8 for the tapped
                // view and ban_bai_6 for the rest, so keep the two blocks of a case in step when
                // editing it.
                jingxuanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_8));
                wenanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                zuixinTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                paihangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenziTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                biaoqingTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                touxiangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                break;
            // Same pattern with wenanTv selected. The order of the other six calls changes from
            // case to case, but each view is set exactly once per case, so that order has no
            // effect.
            case R.id.wenan:
                wenanTv.setTextColor(Color.parseColor("#0D57F6"));
                jingxuanTv.setTextColor(Color.parseColor("#808080"));
                zuixinTv.setTextColor(Color.parseColor("#808080"));
                paihangTv.setTextColor(Color.parseColor("#808080"));
                wenziTv.setTextColor(Color.parseColor("#808080"));
                biaoqingTv.setTextColor(Color.parseColor("#808080"));
                touxiangTv.setTextColor(Color.parseColor("#808080"));


                wenanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_8));
                jingxuanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                zuixinTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                paihangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenziTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                biaoqingTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                touxiangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                break;
            case R.id.zuixin:
                zuixinTv.setTextColor(Color.parseColor("#0D57F6"));
                wenanTv.setTextColor(Color.parseColor("#808080"));
                jingxuanTv.setTextColor(Color.parseColor("#808080"));
                paihangTv.setTextColor(Color.parseColor("#808080"));
                wenziTv.setTextColor(Color.parseColor("#808080"));
                biaoqingTv.setTextColor(Color.parseColor("#808080"));
                touxiangTv.setTextColor(Color.parseColor("#808080"));


                zuixinTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_8));
                jingxuanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                paihangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenziTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                biaoqingTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                touxiangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                break;
            case R.id.paihang:
                paihangTv.setTextColor(Color.parseColor("#0D57F6"));
                wenanTv.setTextColor(Color.parseColor("#808080"));
                zuixinTv.setTextColor(Color.parseColor("#808080"));
                jingxuanTv.setTextColor(Color.parseColor("#808080"));
                wenziTv.setTextColor(Color.parseColor("#808080"));
                biaoqingTv.setTextColor(Color.parseColor("#808080"));
                touxiangTv.setTextColor(Color.parseColor("#808080"));


                paihangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_8));
                jingxuanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                zuixinTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenziTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                biaoqingTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                touxiangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                break;
            case R.id.wenzi:
                wenziTv.setTextColor(Color.parseColor("#0D57F6"));
                wenanTv.setTextColor(Color.parseColor("#808080"));
                zuixinTv.setTextColor(Color.parseColor("#808080"));
                paihangTv.setTextColor(Color.parseColor("#808080"));
                jingxuanTv.setTextColor(Color.parseColor("#808080"));
                biaoqingTv.setTextColor(Color.parseColor("#808080"));
                touxiangTv.setTextColor(Color.parseColor("#808080"));


                wenziTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_8));
                jingxuanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                zuixinTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                paihangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                biaoqingTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                touxiangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                break;
            case R.id.biaoqing:
                biaoqingTv.setTextColor(Color.parseColor("#0D57F6"));
                wenanTv.setTextColor(Color.parseColor("#808080"));
                zuixinTv.setTextColor(Color.parseColor("#808080"));
                paihangTv.setTextColor(Color.parseColor("#808080"));
                wenziTv.setTextColor(Color.parseColor("#808080"));
                jingxuanTv.setTextColor(Color.parseColor("#808080"));
                touxiangTv.setTextColor(Color.parseColor("#808080"));


                biaoqingTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_8));
                jingxuanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                zuixinTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenziTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                paihangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                touxiangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                break;
            // Last case. There is no default branch, so an id not listed here is ignored.
            case R.id.touxiang:
                touxiangTv.setTextColor(Color.parseColor("#0D57F6"));
                wenanTv.setTextColor(Color.parseColor("#808080"));
                zuixinTv.setTextColor(Color.parseColor("#808080"));
                paihangTv.setTextColor(Color.parseColor("#808080"));
                wenziTv.setTextColor(Color.parseColor("#808080"));
                biaoqingTv.setTextColor(Color.parseColor("#808080"));
                jingxuanTv.setTextColor(Color.parseColor("#808080"));


                touxiangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_8));
                jingxuanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenanTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                zuixinTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                wenziTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                paihangTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                biaoqingTv.setBackground(getResources().getDrawable(R.drawable.ban_bai_6));
                break;
        }
    }
}
