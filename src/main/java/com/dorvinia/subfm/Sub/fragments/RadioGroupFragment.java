/*
 * Shows locally stored radios in a pull-to-refresh list. It pages them from radio storage ten at a
 * time, then works through queued search tasks one at a time, and resumes paging whenever a search
 * answers with code 200. Scene-queue callbacks for types 54 and 55 drive two side effects: a
 * successful detail reply posts a notification keyed by the radio, and the other records and shows
 * the refresh time and ends the pull-down. Listeners are added in onActivityCreated and removed in
 * onDestroyView. A delayed runnable triggers a first refresh half a second after the activity is
 * created.
 */
package com.dorvinia.subfm.Sub.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daren.radio.app.R;
import com.dorvinia.subfm.App;
import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.LizhiFMApplication;
import com.dorvinia.subfm.Sub.adapters.RadioListAdapter;
import com.dorvinia.subfm.Sub.update.ResponseListener;
import com.dorvinia.subfm.Sub.update.SearchResponse;
import com.dorvinia.subfm.Sub.update.search.SearchRequest;
import com.dorvinia.subfm.Sub.views.SubTitleView;
import com.dorvinia.subfm.activities.base.fragment.BaseFragment;
import com.dorvinia.subfm.audioengine.MediaPlayerService;
import com.dorvinia.subfm.common.log.Logger;
import com.dorvinia.subfm.model.Radio;
import com.dorvinia.subfm.model.SearchTask;
import com.dorvinia.subfm.network.Scene;
import com.dorvinia.subfm.network.SceneEndListener;
import com.dorvinia.subfm.network.requests.EntryData;
import com.dorvinia.subfm.network.responses.PlayerData;
import com.dorvinia.subfm.network.scenes.RadioDetailScene;
import com.dorvinia.subfm.network.scenes.RadioStatScene;
import com.dorvinia.subfm.protocol.PlayerStatus;
import com.dorvinia.subfm.views.PullListViewListener;
import com.dorvinia.subfm.views.PullUpRefreshPullDownLoadingListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RadioGroupFragment extends BaseFragment implements
		ResponseListener, SceneEndListener, PullListViewListener {

	/**
	 * Package-private so RadioItemClickListener can read it; its radioIds list is appended by
	 * loadDataByPage and walked again by onRefresh.
	 */
	RadioListAdapter adapter;

	PullUpRefreshPullDownLoadingListView listView;

	private SubTitleView titleView;

	/**
	 * True while the last storage page came back full; it starts true so the first load reads
	 * storage rather than the search queue.
	 */
	private boolean hasMoreData = true;
	/**
	 * Set while a SearchRequest is running so repeated load-more calls do not start a second one;
	 * onResponse clears it.
	 */
	private boolean isRequestingSearch;

	/**
	 * Search tasks snapshotted from storage when the view is created, consumed in FIFO order by
	 * poll.
	 */
	private Queue pendingSearches;

	/**
	 * Offset of the next storage page, reset to the adapter's count after each page.
	 */
	private int loadedCount;

	/**
	 * Sends a RadioDetailScene only for a positive id whose stored radio exists and has detailFlag
	 * 0. Unknown ids and any nonzero flag are skipped, so the repeated calls from onRefresh send
	 * nothing for radios already complete.
	 */
	private static void requestRadioDetail(long radioId) {

		if (radioId <= 0) {
			return;
		}
		Radio radio;

		radio = AppRuntime.getStorage().radioStorage.getRadio(radioId);
		if (radio == null || radio.detailFlag != 0) {
			return;
		}
		
		// 本地电台数据不完整时需要向服务器查询详细信息
		RadioDetailScene scene = new RadioDetailScene(radioId,
				radio.copyrightId);
		AppRuntime.getSceneQueue().send(scene);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(
				R.layout.sub_fragment_radio_group_list, container, false);

		titleView = view.findViewById(R.id.header);
		titleView.setTitle(getHostContext().getString(R.string.sub_app_title));
		listView = view.findViewById(R.id.xListView);
		// Pull-up loading starts disabled; the closing loadDataByPage call decides whether to
		// enable it, so the adapter must be attached before that call.
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		adapter = new RadioListAdapter(hostContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RadioItemClickListener(this));
		TextView textView = view.findViewById(R.id.test);
		// Debug builds show the current server environment, and tapping the label cycles to the
		// next one and recreates the activity.
		if (LizhiFMApplication.isDebug) {
			textView.setVisibility(View.VISIBLE);
			switch (LizhiFMApplication.environment) {
			case STAGING:
				textView.setText(getHostContext().getString(R.string.service_122));
				break;
			case TESTING:
				textView.setText(getHostContext().getString(R.string.service_115));
				break;
			case PRODUCTION:
				textView.setText(getHostContext().getString(R.string.service_product));
				break;

			}
			textView.setOnClickListener(new ServerLabelClickListener(this));
		} else {
			textView.setVisibility(View.GONE);
		}
		
		
		// Copying into a LinkedList means polling removes tasks from this queue only, not from the
		// collection storage returned.
		pendingSearches = new LinkedList(AppRuntime.getStorage().searchTaskStorage.getAll());
		
		loadDataByPage();
		return view;
	}

	@Override
	public final void onSceneEnd(int errType, int errCode, String errMsg,
			Scene scene) {
		
		if (scene != null)
			switch (scene.getType()) {
			// 电台详情返回
			case 54:
				// Only error types 0 or 4 with an error code below 249 are treated as usable
				// replies; anything else is ignored.
				if (errType == 0 || errType == 4) {
					if (errCode < 249) {
						RadioDetailScene radioDetailScene = (RadioDetailScene) scene;
						PlayerStatus status = ((PlayerData) radioDetailScene.requestResponse.getResponse()).status;
						EntryData entry = (EntryData) radioDetailScene.requestResponse.getRequest();
						long radioId = entry.radioId;
						// A valid status with code 0 notifies under the radio's key with a null
						// payload; any other code falls through with no effect.
						if (status != null && status.isValid()) {
							switch (status.code) {
							case 0:
								AppRuntime.getNotifier()
										.post(Radio.getNotifyKey(radioId),
												null);
								break;
							}
						}
					}
				}

				break;
			// 记录列表刷新时间
			case 55:
				// The current time is committed, read back and shown as HH:mm, e.g. a refresh at
				// 09:05 shows 09:05, and then the pull-down state is ended.
				Editor editor = App.context.getSharedPreferences(App.getPreferencesName(), Context.MODE_PRIVATE).edit();

				editor.putLong("sub_home_radio_list_last_refresh_time",
						System.currentTimeMillis());

				editor.commit();

				long lastRefreshTime = App.context.getSharedPreferences(App.getPreferencesName(), Context.MODE_PRIVATE)
						.getLong("sub_home_radio_list_last_refresh_time", 0);

				SimpleDateFormat format = new SimpleDateFormat("HH:mm");

				listView.setRefreshTime(format.format(new Date(lastRefreshTime)));
				listView.stopRefresh();
				break;
			}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both scene types route to onSceneEnd; the matching removals in onDestroyView stop
		// callbacks from reaching a destroyed view.
		AppRuntime.getSceneQueue().addSceneEndListener(54, this);
		AppRuntime.getSceneQueue().addSceneEndListener(55, this);
		// After 500 ms DelayedStartRunnable calls onRefresh, but only if the fragment is still
		// added by then.
		LizhiFMApplication.handler.postDelayed(new DelayedStartRunnable(this), 500);
	}

	/**
	 * While hasMoreData is true, this appends up to 10 stored ids at loadedCount and requests
	 * details for each. A short page, e.g. 7 ids, marks storage exhausted. After that, each call
	 * polls one search task unless one is already running. Pull-up loading stays enabled until
	 * storage is exhausted, the queue is empty and no search is in flight.
	 */
	private void loadDataByPage() {
		
		if (hasMoreData) {
			Logger.debug("YKS loadDataByPage mIsHasMoreData = true");
			List<Long> radios = AppRuntime.getStorage().radioStorage.getRadioIds(loadedCount, 10);
			for (long radioId : radios) {
				adapter.radioIds.add(radioId);
			}
			adapter.notifyDataSetChanged();
			for (long radioId : radios) {
				requestRadioDetail(radioId);
			}
			
			
			// A page of exactly 10 keeps hasMoreData true, so the next call reads again; only a
			// short or empty page switches to the search phase.
			if (radios.size() < 10) {
				hasMoreData = false;
				Logger.debug("YKS loadDataByPage mIsHasMoreData = false");
			} else {
				hasMoreData = true;
			}
			
			loadedCount = adapter.getCount();
		}else {
			if (isRequestingSearch) {
				Logger.debug("YKS loadDataByPage mIsRequestingSearchingData = true");
				return;
			}
			// poll returns null on an empty queue, in which case nothing is sent and
			// isRequestingSearch stays false.
			SearchTask searchTask = (SearchTask) pendingSearches.poll();
			Logger.debug("YKS loadDataByPage poll Quene" + pendingSearches.size());
			if (searchTask != null) {
				Logger.debug("YKS sendPlatSearchRequest");
				isRequestingSearch = true;
				new SearchRequest(searchTask, this).start();
			}
			
		}
		boolean isHasLoadAllData = false;
		if (!hasMoreData && pendingSearches.isEmpty() && !isRequestingSearch) {
			isHasLoadAllData = true;
			Logger.debug("YKS isHasLoadAllData = true");
		}
		if (isHasLoadAllData) {
			listView.setPullLoadEnable(false);
			Logger.debug("YKS HasLoadAllData" );
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	/**
	 * Any answer clears the in-flight flag. Only code 200 turns storage paging back on and loads
	 * immediately; other codes leave hasMoreData false, so the next load-more polls the following
	 * task.
	 */
	@Override
	public final void onResponse(SearchResponse res) {
		Logger.debug("YKS onResponse  Response");
		isRequestingSearch = false;
		if (res.code == 200) {
			hasMoreData = true;
			loadDataByPage();
		}
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		AppRuntime.getSceneQueue().removeSceneEndListener(54, this);
		AppRuntime.getSceneQueue().removeSceneEndListener(55, this);
	}

	/**
	 * Sends a RadioStatScene for each of the first 12 stored radios that still exist, passing the
	 * local program count and the radio's episodeCount. An empty store ends the pull-down at once;
	 * otherwise it stays active until onSceneEnd handles a type-55 scene. Every listed id is also
	 * re-checked for missing details.
	 */
	@Override
	public final void onRefresh() {
		List<Long> radioIds = AppRuntime.getStorage().radioStorage
				.getRadioIds(0, 12);
		if (radioIds.size() == 0) {
			listView.stopRefresh();
		} else {

			for (long radioId : radioIds) {
				Radio radio = AppRuntime.getStorage().radioStorage.getRadio(radioId);
				int localCount = AppRuntime.getStorage().programStorage.getPrograms(radioId).size();
				if (radio != null) {
					RadioStatScene radioStatScene = new RadioStatScene(
							radioId, localCount, 10, radio.episodeCount);
					AppRuntime.getSceneQueue().send(radioStatScene);
				}
			}
		}
		for (long radioId : adapter.radioIds) {
			requestRadioDetail(radioId);
		}
	}

	@Override
	public final void onLoadMore() {
		Logger.debug("YKS onLoadMore");
		loadDataByPage();
	}

}

final class RadioItemClickListener implements AdapterView.OnItemClickListener {
	final RadioGroupFragment owner;

	RadioItemClickListener(RadioGroupFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions include header rows, so subtracting the header count maps, e.g.,
		// position 1 with one header to adapter item 0.
		long radioId = owner.adapter.getItem(position - owner.listView.getHeaderViewsCount());
		Intent intent = new Intent(App.context, MediaPlayerService.class).putExtra("radioId", radioId);
		App.context.startService(intent);
		// The bindService result is stored in the player's bound flag, which LifecycleDispatcher
		// checks before unbinding.
		AppRuntime.getPlayer().bound = App.context.bindService(intent, AppRuntime.getPlayer().connection,
				Context.BIND_AUTO_CREATE);
	}
}

final class ServerLabelClickListener implements View.OnClickListener {
	final RadioGroupFragment owner;

	ServerLabelClickListener(RadioGroupFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		LizhiFMApplication.Environment[] values = LizhiFMApplication.Environment.values();
		// Advances to the next enum constant and wraps at the end, e.g. with three constants
		// ordinal 2 becomes 0; recreate rebuilds the screen with the new value.
		LizhiFMApplication.environment = values[(LizhiFMApplication.environment.ordinal() + 1) % values.length];
		owner.getActivity().recreate();
	}
}

final class DelayedStartRunnable implements Runnable {
	final RadioGroupFragment owner;

	DelayedStartRunnable(RadioGroupFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		// The runnable may fire after the fragment was removed, so the refresh runs only while it
		// is still added.
		if (owner.isAdded()) {
			owner.onRefresh();
		}
	}
}
