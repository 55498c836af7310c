/*
 * Locks a RecyclerView to a vertical LinearLayoutManager and to adapters that report item heights,
 * so it can compute how far the list has scrolled from the top. setAdapter rejects other adapters
 * and setLayoutManager always throws. getFirstItemOffset sums the known heights of the items above
 * the first visible one and adds how far that item sits above the top edge.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.ui.fragments.utils.KnownHeightAdapter;

public class VerticalRecyclerView extends RecyclerView {
	
	private KnownHeightAdapter heightAdapter;
	private LinearLayoutManager layoutManager;
	
	public VerticalRecyclerView(Context context) {
		super(context);
		initLayoutManager();
	}
	
	private void initLayoutManager() {
		// Calls super directly because the overridden setLayoutManager always throws.
		super.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
		
	}

	public VerticalRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutManager();
	}
	
	public int getFirstItemOffset(){
		// Returns 0 when no adapter is set or no child is laid out yet.
		if(heightAdapter != null && layoutManager != null && layoutManager.getChildCount() > 0){
			int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
			// Example: items of 100 and 80 pixels above, and a first visible item with top -30,
			// give 180 - (-30) = 210.
			return sumHeightsBefore(firstVisibleItemIndex) - layoutManager.findViewByPosition(firstVisibleItemIndex).getTop();
		}
		return 0;
		
	}
	
	private int sumHeightsBefore(int firstVisibleItemIndex) {
		int sumHeights = 0;
		// Each call walks every earlier item, so the cost grows with the first visible index.
		for(int i = 0; i < firstVisibleItemIndex; i++){
			sumHeights += heightAdapter.getItemHeight(i);
		}
		return sumHeights;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if(adapter != null && !(adapter instanceof KnownHeightAdapter)){
			throw new RuntimeException("Instance of KnownHeightAdapter should be used");
		}
		// A null adapter passes the check and clears heightAdapter, after which getFirstItemOffset
		// returns 0.
		this.heightAdapter = (KnownHeightAdapter) adapter;
		super.setAdapter(adapter);
	}
	
	@Override
	public void setLayoutManager(LayoutManager layout) {
		throw new RuntimeException("Layout manager for VerticalRecyclerView is fixed");
	}
	
	
}
