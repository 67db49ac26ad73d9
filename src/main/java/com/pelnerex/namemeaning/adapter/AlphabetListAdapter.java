/*
 * Shows an array of strings as a list of clickable cards and reports which card was tapped.
 * onCreateViewHolder inflates each row into an AlphabetViewHolder, and onBindViewHolder fills it
 * through bindItem with the text, a random card color and, for twelve-entry lists, an icon. Each
 * holder keeps the position it was last bound to, and a click hands that position to the shared
 * listener.
 */
package com.pelnerex.namemeaning.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.info.namemeaning.R;

import java.util.Random;

public class AlphabetListAdapter extends RecyclerView.Adapter<AlphabetListAdapter.AlphabetBaseViewHolder> {
    private String[] names;
    private AlphabetItemClickListener listener;
    /**
     * Twelve drawables, looked up by position in bindItem, so they line up with a twelve-entry
     * list: position 0 gets a0 and position 11 gets a11.
     */
    private int[] imageIds = {R.drawable.a0, R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4,
            R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10,
            R.drawable.a11};

    public AlphabetListAdapter(String[] names, AlphabetItemClickListener listener, Context context) {
        this.names = names;
        this.listener = listener;
    }

    /**
     * Returns a fully opaque color whose red, green and blue are each drawn from 0 to 255, since
     * nextInt(256) never yields 256. A new color is picked on every bind, so a card can change
     * color when its row is bound again.
     */
    private int randomColor() {

        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    @Override
    public AlphabetBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AlphabetBaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Only AlphabetViewHolder instances are filled; a holder of any other type is left as it is.
     */
    public void bindItem(AlphabetBaseViewHolder holder, int position) {
        if (holder instanceof AlphabetViewHolder) {
            AlphabetViewHolder alphabetViewHolder = (AlphabetViewHolder) holder;
            String name = names[position];
            // Stored so that onClick can report this row without looking up its adapter position.
            alphabetViewHolder.position = position;
            alphabetViewHolder.alphabetText.setText(name);
            // A list of twelve entries shows one icon per entry
            if (names.length == 12) {
                alphabetViewHolder.alphabetText.setTextSize(16);
                alphabetViewHolder.iconImage.setVisibility(View.VISIBLE);
                alphabetViewHolder.iconImage.setImageResource(imageIds[position]);
            }
            alphabetViewHolder.card.setCardBackgroundColor(randomColor());
        }
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public AlphabetBaseViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.name_alpha_list, parent, false);
        return new AlphabetViewHolder(view, listener);
    }

    static class AlphabetBaseViewHolder extends RecyclerView.ViewHolder {
        AlphabetBaseViewHolder(View view) {
            super(view);
        }
    }

    class AlphabetViewHolder extends AlphabetBaseViewHolder implements View.OnClickListener {
        int position;
        AlphabetItemClickListener listener;
        TextView alphabetText;
        CardView card;
        ImageView iconImage;

        AlphabetViewHolder(View itemView, AlphabetItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            alphabetText = (TextView) itemView.findViewById(R.id.tvalpha);
            card = (CardView) itemView.findViewById(R.id.card_view);
            iconImage = itemView.findViewById(R.id.iv_rashi);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(position);
        }
    }

    public interface AlphabetItemClickListener {
        void onItemClick(int position);
    }
}
