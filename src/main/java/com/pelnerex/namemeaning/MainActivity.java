/*
 * Shows a three-column grid of labels, taken from the rashis array when the "for" extra is byrashi
 * (in any case) and from the alphabets array otherwise. A tap starts SubListActivity with the same
 * mode and gender, and the tapped label as its title. The labels array is kept in a field so
 * onItemClick can turn the adapter position back into its text.
 */
package com.pelnerex.namemeaning;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.namemeaning.R;
import com.pelnerex.namemeaning.adapter.AlphabetListAdapter;

/**
 * Shows the letters ("for" byname) or the twelve rashis ("for" byrashi) for the gender in "type";
 * a tap lists the matching names.
 */
public class MainActivity extends AppCompatActivity implements AlphabetListAdapter.AlphabetItemClickListener {

    private String[] labels;
    private String type;
    private String lookupMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        type = getIntent().getStringExtra("type");
        lookupMode = getIntent().getStringExtra("for");
        labels = getResources().getStringArray(
                lookupMode.equalsIgnoreCase("byrashi") ? R.array.rashis : R.array.alphabets);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new AlphabetListAdapter(labels, this, this));
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, SubListActivity.class);
        intent.putExtra("from", lookupMode);
        intent.putExtra("type", type);
        // The key is spelled "tittle", and SubListActivity reads the same key, so the two must
        // change together.
        intent.putExtra("tittle", labels[position]);
        startActivity(intent);
    }
}
