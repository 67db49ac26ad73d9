/*
 * Chooses one of three database queries in onCreate from the "from" extra and keeps the result as
 * items. The adapter shows that list and onItemClick indexes it, so both must see the same list.
 * For name lists the title also serves as the query key: a letter such as "A" or a rashi such as
 * "Meen". onItemClick then either forwards the mode, gender, title and row id to DescActivity or,
 * for categories, opens this activity again one level down.
 */
package com.pelnerex.namemeaning;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.namemeaning.R;
import com.pelnerex.namemeaning.adapter.NameCharListAdapter;
import com.pelnerex.namemeaning.db.NameDatabaseHelper;
import com.pelnerex.namemeaning.model.NameItem;

import java.util.List;

/**
 * Lists the names of a gender by first letter ("from" byname) or by rashi ("from" byrashi), titled
 * "tittle"; or the categories under "parentId" ("from" category). A name opens its meaning page, a
 * category its sub-categories or, when it has none, its description.
 */
public class SubListActivity extends AppCompatActivity implements NameCharListAdapter.NameItemClickListener {

    private List<NameItem> items;
    private NameDatabaseHelper dataSource;
    private String from;
    private String type;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        dataSource = MyApplication.getInstance().getDatabase();
        Bundle extras = getIntent().getExtras();
        from = extras.getString("from");
        type = extras.getString("type");
        // When no title is passed, the name_rashi string is used, and that default also feeds the
        // rashi or letter query below.
        title = extras.getString("tittle", getString(R.string.name_rashi));
        // These checks ignore case. Any "from" value that is neither category nor byrashi, such as
        // byname, takes the letter query.
        if (from.equalsIgnoreCase("category")) {
            items = dataSource.getChildCategories(false, extras.getInt("parentId"));
        } else if (from.equalsIgnoreCase("byrashi")) {
            items = dataSource.getNamesByRashi(false, type, title);
        } else {
            items = dataSource.getNamesByGenderAndName(false, type, title);
        }
        getSupportActionBar().setTitle(title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NameCharListAdapter(items, this, this));
    }

    @Override
    public void onItemClick(int position) {
        NameItem item = items.get(position);
        Intent intent;
        if (!from.equalsIgnoreCase("category")) {
            intent = new Intent(this, DescActivity.class);
            intent.putExtra("from", "des");
            intent.putExtra("type", type);
            intent.putExtra("tittle", title);
            intent.putExtra("name", item.getName());
            intent.putExtra("for", from);
            intent.putExtra("position", item.getId());
        } else if (dataSource.hasChildren(item.getId())) {
            intent = new Intent(this, SubListActivity.class);
            intent.putExtra("from", "category");
            intent.putExtra("parentId", item.getId());
            intent.putExtra("tittle", item.getName());
        } else {
            intent = new Intent(this, GrammerDescripitionActivity.class);
            intent.putExtra("id", item.getId());
        }
        startActivity(intent);
    }
}
