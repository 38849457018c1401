/*
 * Binds a List of Server to item_server rows. The adapter keeps the list by reference and reads it
 * on each bind. setServerList swaps in a new list and redraws every row. Each bound row sets a
 * click listener that passes that row's Server to the ServerClickCallback given at construction.
 */
package com.valrarel.apps.studio.violentvpn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.murgupluoglu.flagkit.FlagKit;
import com.valrarel.apps.studio.violentvpn.R;
import com.valrarel.apps.studio.violentvpn.model.Server;

import java.util.List;

/**
 * Shows the server list, a row a server with its flag, country, IP and ping. A tap on a row hands
 * that row's server to the callback.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ViewHolder> {

    public interface ServerClickCallback {
        void onItemClick(Server server);
    }

    /**
     * Not final, so setServerList can replace it. The adapter stores the caller's list itself.
     */
    private List<Server> serverList;
    private final ServerClickCallback callback;

    public ServerAdapter(List<Server> serverList, ServerClickCallback callback) {
        this.serverList = serverList;
        this.callback = callback;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, because the adapter cannot tell which items
     * changed.
     */
    public void setServerList(List<Server> serverList) {
        this.serverList = serverList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is always below getItemCount, so it is a valid index into the current list.
        Server server = serverList.get(position);
        holder.flag.setImageDrawable(FlagKit.getDrawable(holder.itemView.getContext(), server.countryShort));
        holder.country.setText(server.countryLong);
        holder.ip.setText(server.ipAddress);
        // ping is a String shown with a unit added. For example, "42" shows as "42 ms", and a null
        // ping shows as "null ms".
        holder.ping.setText(server.ping + " ms");
        // Holders are recycled, so the listener is set again on every bind. Otherwise a tap would
        // report the server that was bound to the row earlier.
        holder.itemView.setOnClickListener(v -> callback.onItemClick(server));
    }

    @Override
    public int getItemCount() {
        return serverList.size();
    }

    /**
     * Looks up the four row views once per holder, so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView country;
        final TextView ip;
        final TextView ping;

        ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.server_flag);
            country = itemView.findViewById(R.id.server_country);
            ip = itemView.findViewById(R.id.server_ip);
            ping = itemView.findViewById(R.id.server_ping);
        }
    }
}
