/*
 * Builds the rows of a document list from string flags on DocumentManager: title, release time, a
 * state label with icon, an unread dot, and attachment and favourite markers. Each row is a swipe
 * layout whose right edge reveals one button that either favourites or unfavourites the document.
 * A tap records the row position in adapter state and starts DocumentCollectMode or
 * CanncelCollectMode with the adapter as callback. The matching success callback parses the JSON
 * reply, shows its message and, on code "1", flips the row's isco flag and refreshes the list. One
 * adapter field tracks the open swipe row so that opening another row closes it.
 */
package com.rallavan.cd.renda.document_manager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.collect.mode.CanncelCollectMode;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.document_manager.mode.DocumentCollectMode;
import com.rallavan.cd.renda.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentManagerAdapter extends THBaseAdapter<DocumentManager> implements DocumentCollectMode.DocumentCollectBack, CanncelCollectMode.CancelCollectBack {

    /**
     * Last row whose swipe finished opening; it is closed when another row starts opening, and
     * after a favourite request is sent.
     */
    private SwipeLayout currentExpandedSwipeLayout;
    private CanncelCollectMode canncelCollectMode;
    /**
     * Position of the most recently tapped button; both success callbacks update the row at this
     * position.
     */
    private int collectGouPosition = 0;

    public DocumentManagerAdapter(Context context, List<DocumentManager> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so the holder, listeners and
        // drag setup are built anew for each bind.
        convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_document_manager, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // The child tagged "Bottom5" in the layout is the view revealed by dragging from the right
        // edge; PullOut mode slides it in beside the surface.
        viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewWithTag("Bottom5"));
        convertView.setTag(viewHolder);
        final DocumentManager documentManager = this.getList().get(position);
        //列表项侧滑，同时只展开一项
        viewHolder.swipeLayout.setClickToClose(true);
        viewHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closing the previously opened row with animation keeps only one row expanded at
                // a time.
                if (currentExpandedSwipeLayout != null && currentExpandedSwipeLayout != layout) {
                    currentExpandedSwipeLayout.close(true);
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // Recorded on full open rather than at start, so a swipe that is abandoned does
                // not replace the stored row.
                currentExpandedSwipeLayout = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });
        //侧滑出的收藏/取消收藏按钮
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectGouPosition = position;
                // isco "1" means the document is already favourited, so the button sends a cancel
                // request by document id; any other value sends a favourite request with id and
                // file path.
                if (documentManager.getIsco().equals("1")) {
                    canncelCollectMode = new CanncelCollectMode(getContext(), documentManager.getDocid());
                    canncelCollectMode.loadData();
                    canncelCollectMode.setCancelCollectBack(DocumentManagerAdapter.this);
                } else {
                    DocumentCollectMode documentCollectMode = new DocumentCollectMode(getContext(), documentManager.getDocid(), documentManager.getFilepath());
                    documentCollectMode.loadData();
                    documentCollectMode.setDocumentCollectBack(DocumentManagerAdapter.this);
                    // Only the favourite branch closes the expanded row here; the cancel branch
                    // leaves it open.
                    currentExpandedSwipeLayout.close(true);
                }
            }
        });
        viewHolder.tvTitel.setText(documentManager.getDocname());
        viewHolder.tvTime.setText(documentManager.getReleasetime());
        //已读未读判断
        if (documentManager.getFlowstatus().equals("0")) {
            viewHolder.viewTip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewTip.setVisibility(View.GONE);
        }
        //流程状态判断
        if (documentManager.getFlowstatus().equals("0")) {
            viewHolder.tvState.setText("待处理");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_levea);
            // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvState.setCompoundDrawables(drawable, null, null, null);
        } else if (documentManager.getFlowstatus().equals("1")) {
            viewHolder.tvState.setText("待完结");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_state_complete);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvState.setCompoundDrawables(drawable, null, null, null);
        } else if (documentManager.getFlowstatus().equals("2")) {
            viewHolder.tvState.setText("已完结");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_state_complete2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tvState.setCompoundDrawables(drawable, null, null, null);
        }
        //是否有附件显示
        if (documentManager.getIsfinish().equals("1")) {
            viewHolder.imgAttachFile.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgAttachFile.setVisibility(View.GONE);
        }
        //是否收藏显示
        if (documentManager.getIsco().equals("1")) {
            viewHolder.imgCollect.setVisibility(View.VISIBLE);
            viewHolder.btnDelete.setText("取消收藏");
        } else {
            viewHolder.imgCollect.setVisibility(View.GONE);
            viewHolder.btnDelete.setText("收藏");
        }
        return convertView;
    }

    @Override
    public void documentCollectSuccess(String json) {
        try {
            JSONObject json1 = new JSONObject(json);
            ToastUtils.show(json1.getString("message"));
            if (json1.getString("code").equals("1")) {
                this.getList().get(collectGouPosition).setIsco("1");
                notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelSuccess(String json) {
        try {
            JSONObject json1 = new JSONObject(json);
            ToastUtils.show(json1.getString("message"));
            if (json1.getString("code").equals("1")) {
                this.getList().get(collectGouPosition).setIsco("0");
                notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class ViewHolder {
        private TextView tvTitel;
        private TextView tvTime;
        private ImageView imgLeft;
        private ImageView imgVote;
        private ImageView imgCollect;
        private ImageView imgAttachFile;
        private TextView tvState;
        private View viewTip;
        private Button btnDelete;
        private SwipeLayout swipeLayout;

        public ViewHolder(View view) {
            tvTitel = (TextView) view.findViewById(R.id.group_file_name);
            imgLeft = (ImageView) view.findViewById(R.id.imgLeft);
            imgVote = (ImageView) view.findViewById(R.id.iv_vote);
            imgCollect = (ImageView) view.findViewById(R.id.iv_collect);
            btnDelete = (Button) view.findViewById(R.id.btn_delete);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.group_swipe);
            imgAttachFile = (ImageView) view.findViewById(R.id.iv_attach_file);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvState = (TextView) view.findViewById(R.id.state);
            viewTip = view.findViewById(R.id.read_state);
        }
    }
}
