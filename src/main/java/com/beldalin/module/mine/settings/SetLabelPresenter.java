/*
 * Fetches the member's profile from the server when the label screen's view is created, caches it
 * in MemberModel, and then fills the screen. The edit field gets the member's current
 * comma-separated labels, and the flow layout shows every tag listed in the response's extraAttr.
 * The two split arrays are written by the network callback and read by the adapter, so a tag
 * starts selected only when the same string appears among the member's labels.
 */
package com.beldalin.module.mine.settings;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldalin.R;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.widget.flowlayout.FlowLayout;
import com.beldalin.widget.flowlayout.TagAdapter;

import okhttp3.Call;
import okhttp3.Response;

public class SetLabelPresenter extends BasePresenter<SetLabelActivity> {

    /**
     * Keeps the adapter built from the last successful response so it can still be reached after
     * setAdapter has been called.
     */
    TagAdapter mAdapter;
    String[] split;
    String[] split1;

    @Override
    protected void onCreateView(@NonNull final SetLabelActivity view) {
        super.onCreateView(view);
        MemberModel.getInstance().getUserinfoOnline(this, new DialogCallback<LzyResponse<MemberInfoEntity>>(view) {
            @Override
            public void onSuccess(LzyResponse<MemberInfoEntity> memberInfoEntityLzyResponse, Call call, Response response) {
                // A nonzero errorCode returns before anything is cached or shown, so the views
                // keep whatever they had.
                if (memberInfoEntityLzyResponse.errorCode != 0) {
                    return;
                }
                MemberModel.getInstance().setUserInfo(memberInfoEntityLzyResponse.data);

                final LayoutInflater mInflater = LayoutInflater.from(view);
                String extraAttr = "" + memberInfoEntityLzyResponse.extraAttr;
                // A missing slabel is treated as empty, so the edit field starts blank.
                String slabel = memberInfoEntityLzyResponse.data.getSlabel() == null ? "" : memberInfoEntityLzyResponse.data.getSlabel();

                getView().edtTag.setText(slabel);


                // Both arrays are replaced on each successful response. "".split(",") yields one
                // empty string, so with no labels split1 is {""} and no non-blank tag can match
                // it.
                split = extraAttr.split(",");
                split1 = slabel.split(",");

                getView().tagview.setAdapter(
                        mAdapter = new TagAdapter<String>(split) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                // The view is inflated against the flow layout to get its layout
                                // params but is not attached, because the layout adds the returned
                                // view itself.
                                TextView tv = (TextView) mInflater.inflate(R.layout.tag_more, view.tagview, false);
                                tv.setText(s);
                                return tv;
                            }

                            @Override
                            public boolean setSelected(int position, String s) {
                                boolean result = false;
                                for (int i = 0; i < split1.length; i++) {
                                    if (split1[i].equals(s)) {
                                        result = true;
                                        break;
                                    }
                                }
                                return result;
                            }
                        }
                );


            }
        });
    }


}
