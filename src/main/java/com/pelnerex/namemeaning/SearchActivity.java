/*
 * Runs a prefix search on each edit of the search box. afterTextChanged empties the shared items
 * list, fills it from the database only when the text is not empty, and then tells the adapter.
 * The adapter was handed this same list object, so the list is changed in place and never
 * reassigned. A tap opens DescActivity with the typed text as its title and the row's database id
 * as its position.
 */
package com.pelnerex.namemeaning;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.namemeaning.R;
import com.pelnerex.namemeaning.adapter.NameCharListAdapter;
import com.pelnerex.namemeaning.model.NameItem;

import java.util.ArrayList;

/**
 * Lists the names that start with the typed text, as it is typed; a name opens its meaning page.
 */
public class SearchActivity extends AppCompatActivity implements NameCharListAdapter.NameItemClickListener, TextWatcher {

    /**
     * This list is shared with the adapter. Assigning a new list here instead of clearing this one
     * would leave the adapter showing the old rows.
     */
    private ArrayList<NameItem> items = new ArrayList<>();
    private NameCharListAdapter adapter;
    private EditText searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchText = (EditText) findViewById(R.id.et_search);
        searchText.addTextChangedListener(this);
        adapter = new NameCharListAdapter(items, this, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, DescActivity.class);
        intent.putExtra("from", "search");
        intent.putExtra("name", items.get(position).getName());
        // The title sent is the query as typed at tap time, such as "Adi", while the tapped name
        // goes under "name".
        intent.putExtra("tittle", searchText.getText().toString());
        intent.putExtra("position", items.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // searchNames keeps the list when nothing matches, so it is emptied first.
        items.clear();
        if (s.length() > 0) {
            MyApplication.getInstance().getDatabase().searchNames(items, s.toString());
        }
        adapter.notifyDataSetChanged();
    }
}
