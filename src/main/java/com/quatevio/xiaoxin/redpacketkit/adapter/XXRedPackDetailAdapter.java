/*
 * Lists the people who received a red packet, with an optional header row and footer row in the
 * same list. Each entry's layout type picks the row: 0 is the header, 2 the footer, and null or
 * any other value the receiver row. The same value picks the layout in onCreateViewHolder and the
 * views the holder looks up. Header and receiver rows read the packet summary stored by setDetail,
 * and footer taps go to the listener from setClickListener, so both setters must run before rows
 * are bound. Amounts are shown divided by 100.0, so 1250 appears as 12.5.
 */
package com.quatevio.xiaoxin.redpacketkit.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevio.xiaoxin.commonlibrary.data.redpack.Receiver;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPackDetailBase;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketDetailModel;
import com.quatevio.xiaoxin.commonlibrary.utils.TimeUtil;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class XXRedPackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and to read the string resources that make up the header text.
     */
    public final Context context;
    /**
     * Holds header, receiver and footer entries together, and getItemViewType reads each entry's
     * layout type.
     */
    public final List<Receiver> receivers;
    /**
     * Switches both the header's top mark and each receiver row's mark, and is set together with
     * detail.
     */
    public boolean showMark;
    /**
     * Null until setDetail runs. The header stays unbound while it is null, but bindReceiver reads
     * it without a check.
     */
    public RedPacketDetailModel detail;
    public XXRedPackDetailClickListener clickListener;

    public XXRedPackDetailAdapter(Context context, List<Receiver> receivers) {
        this.context = context;
        this.receivers = receivers;
    }

    @Override
    public int getItemCount() {
        return receivers.size();
    }

    @Override
    public int getItemViewType(int position) {
        final RedPackDetailBase o = receivers.get(position);
        if (o.getLayoutType() != null) {
            return o.getLayoutType();
        }
        // A null layout type maps to 1, the receiver row, so ordinary receivers need not set one.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        XXRedPackViewHolder h = (XXRedPackViewHolder) holder;
        final Receiver receiver = receivers.get(position);
        // A null entry binds nothing and leaves the recycled views as they were.
        if (receiver != null) {
            // Only entries with a null layout type reach bindReceiver. Any non-null type returns
            // here, and types other than 0 and 2 bind nothing.
            if (receiver.getLayoutType() != null) {
                if (receiver.getLayoutType() == 0) {
                    // Without a summary there is nothing to show, so the header keeps whatever a
                    // recycled holder showed.
                    if (detail != null) {
                        //绑定标题数据
                        bindTitle(h);
                    }
                }
                //绑定尾部数据
                else if (receiver.getLayoutType() == 2) {
                    bindListBottom(h);
                }
                return;
            }
            //绑定收到选项的数据
            bindReceiver(h, receiver);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout and passes the same type to the holder so it
        // looks up the matching views. Types other than 0 and 2 fall back to the receiver row
        // layout.
        if (viewType == 0) {
            return new XXRedPackViewHolder(LayoutInflater.from(context).inflate(R.layout.xx_redpack_detail_title, parent, false), viewType);
        } else if (viewType == 2) {
            return new XXRedPackViewHolder(LayoutInflater.from(context).inflate(R.layout.xx_redpack_detail_list_buttom_layout, parent, false), viewType);
        }
        return new XXRedPackViewHolder(LayoutInflater.from(context).inflate(R.layout.xx_redpack_detail_item, parent, false), viewType);
    }

    /**
     * Only stores the values. The caller has to notify the adapter so that visible rows bind again
     * with them.
     */
    public void setDetail(RedPacketDetailModel detail, boolean mark) {
        this.detail = detail;
        this.showMark = mark;
    }

    /**
     * Must be set before a footer row is tapped, because the click calls it directly.
     */
    public void setClickListener(XXRedPackDetailClickListener bottomClickListener) {
        this.clickListener = bottomClickListener;
    }

    /**
     * 绑定底部事件
     *
     * @param holder
     */
    public final void bindListBottom(XXRedPackViewHolder holder) {
        // The handler reads clickListener at tap time, so a listener set after binding still gets
        // the click.
        holder.bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onListBottomClick();
            }
        });
    }

    /**
     * 绑定红包领取的数据
     *
     * @param holder
     * @param receiver
     */
    public final void bindReceiver(XXRedPackViewHolder holder, Receiver receiver) {
        holder.receiverAvatar.loadBuddyAvatar(receiver.getAccid());
        // The team id for name lookup comes from the packet's business id, so detail must be set
        // before receiver rows bind.
        String teamid = detail.getBusinessId();
        holder.receiverName.setText(TeamHelper.getDisplayNameWithoutMe(teamid, receiver.getAccid()));
        // The mark follows the adapter-wide showMark, not any field of the receiver.
        if (showMark) {
            holder.receiveMark.setVisibility(View.VISIBLE);
        } else {
            holder.receiveMark.setVisibility(View.GONE);
        }
        holder.receiveTime.setText(TimeUtil.formatTime(receiver.getTime()));

        // A receiver marked as the largest share shows the amount in the luck container and hides
        // the plain amount. For example, 888 shows as 8.88.
        if (receiver.getMaxRedPacket()) {
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.receiveMoney.setVisibility(View.GONE);
            holder.luckText.setText(String.valueOf(receiver.getAmount() / 100.0));
        } else {
            // receiveMoney is made visible again here, since a holder that last showed a top row
            // had it hidden.
            holder.moneyContainer.setVisibility(View.GONE);
            holder.receiveMoney.setVisibility(View.VISIBLE);
            // For example, an amount of 50 shows as 0.5, since String.valueOf drops trailing
            // zeros.
            holder.receiveMoney.setText(String.valueOf(receiver.getAmount() / 100.0));
        }
    }

    /**
     * 绑定头部
     *
     * @param holder
     */
    public final void bindTitle(XXRedPackViewHolder holder) {
        // The packet counts as fully claimed when the claimed count equals the total count, and
        // that switches every listed type to the finished summary.
        final boolean receiveFinish = detail.getRedPacketNumber() == detail.getAcquireNumber();
        //判断是不是发送方
        final boolean isSender = detail.getSendAccid().equals(NimUIKit.getAccount());
        //判断红包类型
        if (isSender) {
            // Types 4, 5 and 6 share one format. Any type not listed leaves titleContent with the
            // text it already had.
            switch (detail.getType()) {
                case "4":
                case "5":
                case "6":
                    StringBuffer sb = new StringBuffer();
                    // The finished text is the total count, then the total amount. For example, 5
                    // packets worth 1000 give 5, the total label, 10.0, then the finish label.
                    if (receiveFinish) {
                        sb.append(detail.getRedPacketNumber())
                                .append(context.getString(R.string.xx_redpack_detail_total))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_finish));
                    } else {
                        // For these types the unfinished text shows the claimed count over the
                        // total count and only the total amount, not the claimed amount.
                        sb.append(context.getString(R.string.xx_redpack_detail_total_get))
                                .append(detail.getAcquireNumber())
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getRedPacketNumber())
                                .append(context.getString(R.string.xx_redpack_detail_get))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_unit));
                    }
                    holder.titleContent.setText(sb);

                    break;
                case "1":
                    StringBuffer sb2 = new StringBuffer();
                    if (receiveFinish) {
                        sb2.append(detail.getRedPacketNumber())
                                .append(context.getString(R.string.xx_redpack_detail_total))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_finish));
                    } else {
                        // For example, with 3 of 5 claimed and 600 of 1000 taken, this gives the
                        // total_get label, 3, divider, 5, get label, 6.0, divider, 10.0, unit.
                        sb2.append(context.getString(R.string.xx_redpack_detail_total_get))
                                .append(detail.getAcquireNumber())
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getRedPacketNumber()).append(context.getString(R.string.xx_redpack_detail_get))
                                .append(detail.getAcquireAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_unit));
                    }
                    holder.titleContent.setText(sb2);
                    break;
                case "2":
                    StringBuffer sb3 = new StringBuffer();
                    if (receiveFinish) {
                        sb3.append(detail.getRedPacketNumber())
                                .append(context.getString(R.string.xx_redpack_detail_total))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_finish));
                    } else {
                        sb3.append(context.getString(R.string.xx_redpack_detail_total_get))
                                .append(detail.getAcquireNumber())
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getRedPacketNumber()).append(context.getString(R.string.xx_redpack_detail_get))
                                .append(detail.getAcquireAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_unit));
                    }
                    holder.titleContent.setText(sb3);
                    break;
                default:
                    break;
            }
        } else {
            // The formats for a viewer who is not the sender repeat the sender's, except type 2.
            switch (detail.getType()) {
                case "4":
                case "5":
                case "6":
                    StringBuffer sb = new StringBuffer();
                    if (receiveFinish) {
                        sb.append(detail.getRedPacketNumber())
                                .append(context.getString(R.string.xx_redpack_detail_total))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_finish));
                    } else {
                        sb.append(context.getString(R.string.xx_redpack_detail_total_get))
                                .append(detail.getAcquireNumber())
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getRedPacketNumber())
                                .append(context.getString(R.string.xx_redpack_detail_get))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_unit));
                    }
                    holder.titleContent.setText(sb);

                    break;
                case "1":
                    StringBuffer sb2 = new StringBuffer();
                    if (receiveFinish) {
                        sb2.append(detail.getRedPacketNumber())
                                .append(context.getString(R.string.xx_redpack_detail_total))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_finish));
                    } else {
                        sb2.append(context.getString(R.string.xx_redpack_detail_total_get))
                                .append(detail.getAcquireNumber())
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getRedPacketNumber()).append(context.getString(R.string.xx_redpack_detail_get))
                                .append(detail.getAcquireAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_unit));
                    }
                    holder.titleContent.setText(sb2);
                    break;
                case "2":
                    StringBuffer sb3 = new StringBuffer();
                    if (receiveFinish) {
                        sb3.append(detail.getRedPacketNumber())
                                .append(context.getString(R.string.xx_redpack_detail_total))
                                .append(detail.getAmount() / 100.0)
                                .append(context.getString(R.string.xx_redpack_detail_finish));
                    } else {
                        // Here no amounts follow, so with 3 of 5 claimed the text ends at 3,
                        // divider, 5.
                        sb3.append(context.getString(R.string.xx_redpack_detail_total_get))
                                .append(detail.getAcquireNumber())
                                .append(context.getString(R.string.xx_redpack_detail_divider))
                                .append(detail.getRedPacketNumber());
                    }
                    holder.titleContent.setText(sb3);
                    break;
                default:
                    break;
            }
        }

        // Unlike the text above, this runs for every type, so the top mark is always set to match
        // showMark.
        if (showMark) {
            holder.topMark.setVisibility(View.VISIBLE);
        } else {
            holder.topMark.setVisibility(View.GONE);
        }
        // The header always shows the sender, with the name looked up in the team given by the
        // business id, whoever is viewing.
        String sendAccid = detail.getSendAccid();
        holder.avatar.loadBuddyAvatar(sendAccid);
        String teamid = detail.getBusinessId();
        holder.senderName.setText(TeamHelper.getDisplayNameWithoutMe(teamid, sendAccid));
        holder.orderTitle.setText(detail.getOrderTitle());

        // The header's money block appears only when the acquired amount is positive. Zero or a
        // negative value hides the whole container, Alipay id included.
        final int acquireMoney = detail.getAcquireMoney();
        if (acquireMoney > 0) {
            holder.titleMoneyContainer.setVisibility(View.VISIBLE);
            holder.titleAmount.setText(String.valueOf(acquireMoney / 100.0));

            String alipayLoginId = detail.getAlipayLoginId();
            // With no login id the row is hidden, so a recycled header does not keep an earlier
            // id.
            if (alipayLoginId != null) {
                holder.alipayId.setVisibility(View.VISIBLE);
                holder.alipayId.setText(alipayLoginId);
            } else {
                holder.alipayId.setVisibility(View.GONE);
            }
        } else {
            holder.titleMoneyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * One holder class serves all three row types. Only the views for its own view type are looked
     * up and the rest stay null, so each bind method must only get holders made for its type.
     */
    static class XXRedPackViewHolder extends RecyclerView.ViewHolder {

        //Title
        public HeadImageView avatar;
        public TextView senderName;
        public TextView orderTitle;
        public TextView titleContent;
        public TextView titleAmount;
        public TextView topMark;
        public LinearLayout titleMoneyContainer;

        public TextView alipayId;
        //List item
        public TextView receiverName;
        public TextView receiveTime;
        public TextView receiveMoney;
        public HeadImageView receiverAvatar;
        public TextView receiveMark;
        public TextView luckText;

        public LinearLayout moneyContainer;
        //ListBottom
        public TextView bottomText;

        /**
         * viewType must be the value onCreateViewHolder used to choose the layout, or the ids
         * looked up would not exist in the inflated view.
         */
        public XXRedPackViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                avatar = itemView.findViewById(R.id.red_pack_user_avator);
                senderName = itemView.findViewById(R.id.xx_redpack_title_username);
                orderTitle = itemView.findViewById(R.id.xx_redpack_title_des);
                titleAmount = itemView.findViewById(R.id.xx_redpack_title_money);
                alipayId = itemView.findViewById(R.id.xx_redpack_alipay_id);
                titleContent = itemView.findViewById(R.id.xx_redpack_title_content);
                titleMoneyContainer = itemView.findViewById(R.id.xx_red_pack_title_money_container);
                topMark = itemView.findViewById(R.id.xx_redpack_receive_top_mark);

            } else if (viewType == 2) {
                bottomText =  itemView.findViewById(R.id.xx_redpack_detail_list_bottom);
            } else {
                receiverAvatar = itemView.findViewById(R.id.xx_redpack_receive_user_avator);
                receiverName = itemView.findViewById(R.id.xx_redpack_receive_user_name);
                receiveTime = itemView.findViewById(R.id.xx_redpack_receive_user_time);
                receiveMoney = itemView.findViewById(R.id.xx_redpack_receive_money);
                moneyContainer = itemView.findViewById(R.id.xx_redpack_receive_money_container);
                luckText = itemView.findViewById(R.id.xx_redpack_detail_luck);
                receiveMark = itemView.findViewById(R.id.xx_redpack_receive_mark);
            }
        }
    }
}
