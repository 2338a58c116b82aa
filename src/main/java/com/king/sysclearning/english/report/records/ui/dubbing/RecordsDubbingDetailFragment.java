/*
 * Shows the dubbing detail for one unit video: a header with the class, book and catalogue path,
 * the video name, average, highest and lowest scores and studied-to-total counts, above a
 * pull-to-refresh list of students. The first page comes from the hosting RecordsMainActivity.
 * Pulling down reloads page 0 and replaces the list, while loading more requests nextPage and
 * appends. Each response goes through dealListData, which edits the same list object the adapter
 * reads, re-marks the first student who has not dubbed, and notifies the adapter. onViewCreated
 * runs initData before init, because init builds the adapter and header from what initData
 * prepares.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsRefreshOnLoadListener;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingDetailEntity.MGradeUnitModuleDubbingDetailStudentEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class RecordsDubbingDetailFragment extends ReportBaseFragment implements RecordsRefreshSpringView.OnFreshListener, RecordsRefreshOnLoadListener {

	RecordsMainActivity acticity;
    PercentFrameLayout emptyView;
    RecordsRefreshSpringView springview;
    ListView listview;

    SimpleDraweeView topImg;
    TextView name;
    
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    
    TextView desc;


    /** 测评列表的adapter */
    RecordsDubbingDetailAdapter listAdapter;
    /**
     * This is the very list instance handed to the adapter, so it is changed in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    ArrayList<MGradeUnitModuleDubbingDetailStudentEntity> unitModuleDetailStudentEntity;
    RecordsUnitModuleDubbingDetailEntity unitModuleDetailEntity;
    RecordsGradeParamEntity gradeParamEntity;
	@Override
	public int getUserLayoutId() {
		return R.layout.records_activity_fuction_grade_m_booket_detail_fragment;
	}



    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
	public void onViewCreated(View contentView) {
        showContentView();
        // The cast requires the hosting activity to be a RecordsMainActivity.
        acticity=(RecordsMainActivity)getActivity();
        initData();
        init();
	}
    

    private void initData() {

    	// Falls back to empty entities when the activity holds no data, so init can read fields
    	// and build the adapter without null checks.
    	unitModuleDetailEntity = acticity.getUnitModuleDubbingDetailEntity();
		if(unitModuleDetailEntity == null) {
			unitModuleDetailEntity = new RecordsUnitModuleDubbingDetailEntity();
		}
    	
        unitModuleDetailStudentEntity = unitModuleDetailEntity.Students;
    	if (unitModuleDetailStudentEntity == null)
    	{
    		unitModuleDetailStudentEntity = new ArrayList<RecordsUnitModuleDubbingDetailEntity.MGradeUnitModuleDubbingDetailStudentEntity>();
    	}
        getAndSetFirstNoLearnEntity();

    	// Page 0 is the data already taken from the activity, so the first load-more asks for page
    	// 1.
    	nextPage = 1;
        gradeParamEntity = acticity.getGradeParamEntity();
        if (gradeParamEntity == null)
        {
            gradeParamEntity = new RecordsGradeParamEntity();
        }
    }


	private void init() {

		listview.setEmptyView(emptyView);
	
		HelperUtil.initSetText(desc, "该单元还木有学习报告！");
		
		listAdapter = new RecordsDubbingDetailAdapter(rootActivity, gradeParamEntity, unitModuleDetailStudentEntity);
		listview.setAdapter(listAdapter);

        // This fragment is registered as both the refresh listener and the load-more listener.
        springview.initLoadUI(listview, this, this);

         
        HelperUtil.initSetText(name, gradeParamEntity.ClassName+" > "+gradeParamEntity.BookName+" > "+gradeParamEntity.Catalague);
        
        HelperUtil.initSetText(text1, gradeParamEntity.VedioName);

        doInitNullText(text2, "平均分", unitModuleDetailEntity.AverageScore);
        doInitNullText(text3, "最高分", unitModuleDetailEntity.HighestScore);
        doInitNullText(text4, "最低分", unitModuleDetailEntity.LowestScore);

        HelperUtil.initSetText(text5, gradeParamEntity.StudyStudentCount+"/"+gradeParamEntity.StudentCount);
    
		try
		{
			Uri imageUri = Uri.parse(unitModuleDetailEntity.ImgUrl);
			topImg.setImageURI(imageUri);
		} catch (Exception e)
		{
			topImg.setImageURI("http://abc");
		}
	}

    /**
     * Treats a null score and the text "null" alike as missing and shows "--" for them; otherwise
     * it shows the score after the label.
     */
    private void doInitNullText(TextView text2, String type, String averageScore)
    {
        if(averageScore==null || "null".equals(averageScore))
        {
            HelperUtil.initSetText(text2, type+" ："+"-- ");
        }else {
            HelperUtil.initSetText(text2, type+" ："+averageScore + " ");
        }
    }


    public void dealListData(ArrayList<MGradeUnitModuleDubbingDetailStudentEntity> object, boolean isStabilization)
	{
        // Locks on the class object, the same lock doNet takes, so list edits and request starts
        // from different threads do not interleave.
        synchronized (RecordsDubbingDetailFragment.class) {

            // True replaces the list, as for page 0 or a reset; false appends the next page.
            if (isStabilization)
            {
            	unitModuleDetailStudentEntity.clear();
            }
            unitModuleDetailStudentEntity.addAll(object);

        	// The mark is recomputed over the whole list after every change, because clearing or
        	// appending rows can change which student comes first.
        	getAndSetFirstNoLearnEntity();

			listAdapter.notifyDataSetChanged();
        }

	}


    // 标记第一个未配音（DubTimes 为 "0" 或 null）的学生
    private void getAndSetFirstNoLearnEntity() {
    	// A row gets false if it has been dubbed or a mark is already set. For example, DubTimes
    	// "4", null, "0" gives false, true, false.
    	boolean isDefine = false;
    	for(int i = 0; i< unitModuleDetailStudentEntity.size(); i++)
    	{
    		if (!"0".equalsIgnoreCase(unitModuleDetailStudentEntity.get(i).DubTimes)
    				&& unitModuleDetailStudentEntity.get(i).DubTimes != null
    				|| isDefine)
    		{
    			unitModuleDetailStudentEntity.get(i).isFirstNoLearn = false;
    		}
    		else {
    			unitModuleDetailStudentEntity.get(i).isFirstNoLearn = true;
    			isDefine = true;
    		}
    	}
    }


    /**
     * Time of the last failure log entry, used to limit how often that entry is written.
     */
    long uptipsTime = 0l;
    @Override
    public void onRefresh() {
    	// Page 0 makes a successful response replace the list and a failed one clear it.
    	nextPage = 0;
        doNet(nextPage,false);
    }


    private int nextPage = 0;
    @Override
    public void onLoadmore(String loadOverLabel) {
        // loadOverLabel is not used; loading more is switched back on before every request.
        springview.setLoadMoreTrue();//设置允许加载更多  网络还有更多数据
         
        doNet(nextPage,false);
    }
    

    private void clearPageData() {
        if(listAdapter != null)
        {
           // Replacing with an empty list empties the shared list and refreshes the adapter
           // through the normal path. It does nothing before init has created the adapter.
           dealListData(new ArrayList<RecordsUnitModuleDubbingDetailEntity.MGradeUnitModuleDubbingDetailStudentEntity>(), true);
           nextPage = 0;
        }
    }



	/**
     * 网络加载测评数据
     * nextPageIndex 页数序号
     */
    public void doNet(final int nextPageIndex, boolean flag) {
    	
        synchronized (RecordsDubbingDetailFragment.class) {

           // The spring view is told a load has started; both outcomes below end with
           // closeNetNotify.
           springview.notifyNetLoad();

            new RecordsActionDo(acticity).setListener(new NetSuccessFailedListener() {
            	
                @Override
                public synchronized void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    try {
                        RecordsUnitModuleDubbingDetailEntity uEntity = new RecordsUnitModuleDubbingDetailEntity();
                        ArrayList<RecordsUnitModuleDubbingDetailEntity.MGradeUnitModuleDubbingDetailStudentEntity> object = new ArrayList<>();

                        // An empty body skips the list update and leaves nextPage unchanged, so
                        // the next load-more asks for the same page again.
                        if (!"".equals(msg)) {
                        	// Parses into the type the receiver's entity reports. A JSON error, or
                        	// a null result, throws into the catch and is handled as a failure.
                        	uEntity = gson.fromJson(msg, recevier.getEntity().getType());

                        	if(uEntity.Students != null) {
                                object = uEntity.Students;
                            }
                        	
                        	// An index of 0 or less means a refresh, so the list is replaced.
                        	// nextPage advances only after a non-empty response is applied; for
                        	// example, a refresh with nextPage at 0 leaves it at 1.
                        	boolean isStabilization = nextPageIndex <= 0 ? true : false;
                            dealListData(object,isStabilization);
                            nextPage++;
                        }
                        
                       springview.closeNetNotify(1, listAdapter.getCount(), 10, object.size());  //关闭测评相关通知 

                    } catch (Exception e) {
                        // Parse and update errors take the same path as network failures.
                        onFailed(abstractNetRecevier, url, e.getMessage());
                    }

                }

                @Override
                public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                	  springview.closeNetNotify(0, listAdapter.getCount(), 10, 0);  //关闭测评相关通知 
                    
                    boolean isStabilization = nextPageIndex <= 0 ? true : false;
                    // A failed first page empties the list so rows from before the refresh do not
                    // stay on screen; a failed later page keeps what was already loaded.
                    if(isStabilization)
                    {
                    	clearPageData();
                    }
                         
                    springview.closeNetNotify(0, listAdapter.getCount(), 10, 0);  //关闭测评相关通知 
                    // The failure is logged at most once every 5000 ms, however often requests
                    // fail.
                    if ((System.currentTimeMillis() - uptipsTime) > 5000)
                    {
                        Log.d("syn_eng_report","报表数据接收异常");
                        uptipsTime = System.currentTimeMillis();
                    }
                }
            }).doQuDetailActionInUnit(gradeParamEntity,nextPageIndex,flag);

        }
    }


    
    
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}


    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

 

}
