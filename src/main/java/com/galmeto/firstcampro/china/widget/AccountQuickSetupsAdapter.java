/*
 * Keeps two maps keyed by product name and flattens them into a list of typed rows only when
 * notifyDataChanged runs. getItemViewType, onBindViewHolder and the span lookup all read that row
 * list. For each product the rows are a header, one row per titled setup in insertion order, then
 * an add row. addItem, removeItem and removeAllViews change only the maps.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.QuickSetUp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 快速设置列表，按产品分组
 * Each product shows its name, its saved quick setups (with a delete button) and an "add" row.
 * Products appear in the order they were first added. A QuickSetUp without a title only stands
 * for its product (a product that has no quick setup yet). Changes show after
 * notifyDataChanged(). Header and add rows span the whole grid width.
 */
public class AccountQuickSetupsAdapter extends RecyclerView.Adapter<AccountQuickSetupsAdapter.RowHolder> {

    /**
     * Header and add rows take the full grid width; item rows take one column.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ADD = 2;

    private Context context;
    private IQuickSetupItemClick iQuickSetupItemClick;
    /** product name -> saved quick setups */
    private final LinkedHashMap<String, List<QuickSetUp>> groups = new LinkedHashMap<>();
    /** product name -> the first QuickSetUp given for it, which carries the product id */
    private final LinkedHashMap<String, QuickSetUp> products = new LinkedHashMap<>();
    /**
     * Adapter positions index this list; it is rebuilt only by notifyDataChanged.
     */
    private final List<Row> rows = new ArrayList<>();

    public interface IQuickSetupItemClick {
        /**
         * The add row of a product; item carries that product's id and name.
         */
        void add(QuickSetUp item, int position);

        void delete(QuickSetUp item, int position);
    }

    /**
     * setUp is null for a header row; for an add row it is the product's first QuickSetUp.
     */
    private static class Row {
        int type;
        String productName;
        QuickSetUp setUp;

        Row(int type, String productName, QuickSetUp setUp) {
            this.type = type;
            this.productName = productName;
            this.setUp = setUp;
        }
    }

    public AccountQuickSetupsAdapter(Context context, final GridLayoutManager layoutManager, IQuickSetupItemClick iQuickSetupItemClick) {
        this.context = context;
        this.iQuickSetupItemClick = iQuickSetupItemClick;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 3 columns and 4 setups, the items fill one row of 3 and one of 1
                // between the full-width header and add rows.
                return getItemViewType(position) == TYPE_ITEM ? 1 : layoutManager.getSpanCount();
            }
        });
    }

    /**
     * Only the first call for a product records its QuickSetUp in products; later calls never
     * replace it. A titled first QuickSetUp is both the product entry and a listed item.
     */
    public void addItem(String productName, QuickSetUp setUp) {
        List<QuickSetUp> list = groups.get(productName);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(productName, list);
            products.put(productName, setUp);
        }
        if (setUp.getTitle() != null) {
            list.add(setUp);
        }
    }

    /**
     * The product stays in groups even when its list becomes empty, so its header and add row
     * remain. Matching uses QuickSetUp.equals.
     */
    public void removeItem(String productName, QuickSetUp setUp) {
        List<QuickSetUp> list = groups.get(productName);
        if (list != null) {
            list.remove(setUp);
        }
    }

    /**
     * Rows are not cleared here, so the old rows stay on screen until notifyDataChanged.
     */
    public void removeAllViews() {
        groups.clear();
        products.clear();
    }

    /**
     * Rebuilds the rows from the groups and refreshes the list.
     */
    public void notifyDataChanged() {
        // Example: groups {P1: [a, b], P2: []} give header P1, item a, item b, add P1, header P2,
        // add P2, six rows in all.
        rows.clear();
        for (Map.Entry<String, List<QuickSetUp>> entry : groups.entrySet()) {
            rows.add(new Row(TYPE_HEADER, entry.getKey(), null));
            for (QuickSetUp setUp : entry.getValue()) {
                rows.add(new Row(TYPE_ITEM, entry.getKey(), setUp));
            }
            rows.add(new Row(TYPE_ADD, entry.getKey(), products.get(entry.getKey())));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than header or item uses the add layout.
        int layout = viewType == TYPE_HEADER ? R.layout.widget_item_quick_setup_header
                : viewType == TYPE_ITEM ? R.layout.widget_item_quick_setup : R.layout.widget_item_quick_setup_add;
        return new RowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final Row row = rows.get(position);
        switch (row.type) {
            case TYPE_HEADER:
                ((TextView) holder.itemView.findViewById(R.id.widget_tv_title)).setText(row.productName);
                break;
            case TYPE_ITEM:
                ((TextView) holder.itemView.findViewById(R.id.widget_tv_title)).setText(row.setUp.getTitle());
                holder.itemView.findViewById(R.id.widget_tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iQuickSetupItemClick != null) {
                            // The position is read when the tap happens, so it reflects moves
                            // since binding; RecyclerView returns NO_POSITION (-1) for a row no
                            // longer in the adapter.
                            iQuickSetupItemClick.delete(row.setUp, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            // The add row: the whole row is clickable, and it passes the product's first
            // QuickSetUp.
            default:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iQuickSetupItemClick != null) {
                            iQuickSetupItemClick.add(row.setUp, holder.getAdapterPosition());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
