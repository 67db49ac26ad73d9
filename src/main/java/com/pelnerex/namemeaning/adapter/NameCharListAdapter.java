/*
 * Lists NameItem entries as clickable rows, each showing the name and a letter icon, on top of a
 * NativeAdAdapter base that is given the items and a native list ad layout. The base calls
 * createContentViewHolder and bindContentViewHolder for content rows. Binding records the row's
 * position in the holder, and the holder's click passes that position to the shared listener.
 */
package com.pelnerex.namemeaning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.NativeAdAdapter;
import com.info.namemeaning.R;
import com.pelnerex.namemeaning.model.NameItem;

import java.util.List;

public class NameCharListAdapter extends NativeAdAdapter {
    private List<NameItem> items;
    private NameItemClickListener listener;
    private Context context;
    private int startIndex = 0;
    private int stepIndex = 1;
    private String[] colors = new String[]
            {"#add68a", "#64c195", "#73bd40", "#03a45e", "#569834", "#00864b", "#417729", "#006c3b", "#7dcf51", "#00c26e"};

    public NameCharListAdapter(List<NameItem> items, NameItemClickListener listener, Context context) {
        // The base receives the same list that this adapter keeps in items, so the positions
        // passed to binding index into that one list.
        super(items, R.layout.native_list_ad_app_install, null);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.name_char_list, parent, false);
        return new NameCharViewHolder(view, listener);
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped.
        if (holder instanceof NameCharViewHolder) {
            NameCharViewHolder nameCharViewHolder = (NameCharViewHolder) holder;
            NameItem nameItem = items.get(position);
            nameCharViewHolder.position = position;
            nameCharViewHolder.nameText.setText(nameItem.getName());
            // The name must be non-empty, since charAt(0) throws on an empty string; the letter is
            // upper-cased before use, so the name maya gives M.
            String text = String.valueOf(nameItem.getName().charAt(0));
            // Round letter icon built from the first character, colored by position
            int color = com.b.a.a.a_2.b.a(position);
            com.b.a.a_2 drawable = com.b.a.a_2.a().a(text.toUpperCase(), color);
            nameCharViewHolder.charImage.setImageDrawable(drawable);
        }
    }

    static class NameBaseViewHolder extends RecyclerView.ViewHolder {
        NameBaseViewHolder(View view) {
            super(view);
        }
    }

    class NameCharViewHolder extends NameBaseViewHolder implements View.OnClickListener {
        /**
         * Set on every bind and read by onClick, so a tap reports the position the row last
         * showed.
         */
        int position;
        NameItemClickListener listener;
        TextView nameText;
        ImageView charImage;

        public NameCharViewHolder(View itemView, NameItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            nameText = (TextView) itemView.findViewById(R.id.tvname);
            charImage = (ImageView) itemView.findViewById(R.id.image_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(position);
        }
    }

    public interface NameItemClickListener {
        void onItemClick(int position);
    }
}
