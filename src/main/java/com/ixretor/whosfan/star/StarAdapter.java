/*
 * Shows star cards in a staggered grid for FollowFragment, with three row kinds chosen by
 * getItemType: recommended stars (type 1), the add-star row (type 2) and regular stars.
 * createItemViewHolder inflates a layout for each type. bindItemViewHolder makes types 1 and 2
 * span the full width, and fills name, image and selection state from the fragment's isSelected.
 * The fragment is shared so that the selection stays in one place for both adapter instances.
 */
package com.ixretor.whosfan.star;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.star.Star;

import java.util.List;

public class StarAdapter extends HeaderRecyclerAdapter<Star, StarViewHolder> {
  private RequestManager imageLoader;
  private FollowFragment fragment;

  @Override
  public void bindItemViewHolder(StarViewHolder holder, int position) {
    Star star = getItem(position);
    if (star == null) {
      return;
    }

    // Full span is reset for every bind because holders are recycled between row types.
    int type = getItemType(position);
    StaggeredGridLayoutManager.LayoutParams lp =
        (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

    // 추천(1), 최애 추가(2) 아이템은 한 줄 전체 사용
    if (type == 1
        || type == 2) {
      lp.setFullSpan(true);
    } else {
      lp.setFullSpan(false);
    }

    // The add-star row has no star data, so binding stops after its span is set.
    if (holder instanceof AddStarViewHolder) {
      return;
    }

    if (type == 1) {
      if (holder.header != null) {
        // Only the recommended item at position 0 shows the header, so the recommend block gets a
        // single title above it.
        holder.header.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
      }
    }

    boolean selected = fragment.isSelected(star);

    if (star.getProfile() != null
        && !SpanUtils.isBlankString(star.getProfile().getImageUrl())) {
      if (holder.imageView != null) {
        // Each bound image has its border width set to zero before loading.
        holder.imageView.setBorderWidth(0.0f);
        imageLoader
            .load(star.getProfile().getImageUrl())
            .into(holder.imageView);
      }
    } else if (holder.imageView != null) {
      // A star without an image URL cancels any pending load and clears the drawable, so a
      // recycled holder does not keep another star's picture.
      imageLoader.clear(holder.imageView);
      holder.imageView.setImageDrawable(null);
    }

    if (holder.title != null) {
      holder.title.setText(star.getName());
    }
    if (holder.checkBox != null) {
      holder.checkBox.setSelected(selected);
    }
    if (holder.bgSelected != null) {
      holder.bgSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
  }

  public void addRecommended(List<Star> list) {
    // An empty list is skipped; otherwise the items are inserted at index 0, ahead of any regular
    // stars.
    if (list.size() == 0) {
      return;
    }

    addItemsAt(0, list);
  }

  public StarAdapter(FollowFragment fragment) {
    this.fragment = fragment;
    imageLoader = Glide.with(fragment);
    DimenUtils.dpToPx(fragment.getResources(), 1.0f);
  }

  @Override
  protected int getItemType(int position) {
    Star item = getItem(position);
    // The AddStarItem check comes first, so that row never falls through to the isRecommend test.
    if (item instanceof AddStarItem) {
      return 2;
    }
    if (item.isRecommend()) {
      return 1;
    }

    return super.getItemType(position);
  }

  @Override
  public StarViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View v;

    if (itemType == 1) {
      v = inflater.inflate(R.layout.item_star_rcmd, parent, false);
    } else if (itemType == 2) {
      v = inflater.inflate(R.layout.item_star_add, parent, false);
      // The add-star layout gets its own holder type, which bindItemViewHolder checks to skip data
      // binding.
      return new AddStarViewHolder(v);
    } else {
      v = inflater.inflate(R.layout.item_star, parent, false);
    }

    return new StarViewHolder(v);
  }
}
