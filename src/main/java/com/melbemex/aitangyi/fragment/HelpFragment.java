/*
 * Shows a help screen as a two-level expandable list of sample requests and passes a tapped
 * request on to the main screen. initialData fills parentList with five group titles and fills
 * dataset with a map from each title to its list of request strings. The inner adapter takes
 * counts from the map, and takes titles and icons by group position. A tap on a child looks up its
 * string, broadcasts it under the action and extra key KEY_HELP, and then starts MainActivity with
 * the same intent.
 */
package com.melbemex.aitangyi.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpFragment extends Fragment implements View.OnClickListener {

    private final String tag = "ExpandableListViewTest";
    @InjectView(R.id.elv_fra_help)
            ExpandableListView exlv;
    Context context;

    private MyExpandableListViewAdapter adapter;
    /**
     * Keyed by group title, so each title in parentList must be distinct; a repeated title would
     * overwrite an entry and make getGroupCount smaller than parentList.
     */
    private Map<String, List<String>> dataset = new HashMap<String, List<String>>();
    private List<String> parentList = new ArrayList<>();
    private List<String> childrenList1 = new ArrayList<>();
    private List<String> childrenList2 = new ArrayList<>();
    private List<String> childrenList3 = new ArrayList<>();
    private List<String> childrenList4 = new ArrayList<>();
    private List<String> childrenList5 = new ArrayList<>();
    /**
     * Group icons indexed by group position in getGroupView; the five entries must cover every
     * group shown.
     */
    int[] draw = {R.drawable.help1, R.drawable.help2, R.drawable.help3, R.drawable.help4, R.drawable.help5};

    public HelpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Injection comes first because init configures exlv, and context is set before init
        // because the adapter inflates rows and shows toasts with it.
        ButterKnife.inject(this, view);
        context = getActivity();
        init();
        return view;
    }

    private void init() {
        // Data is filled before the adapter is attached, so the first layout already sees all five
        // groups.
        initialData();

        adapter = new MyExpandableListViewAdapter();
        exlv.setGroupIndicator(null);//去掉自带的右侧倒三角

        exlv.setAdapter(adapter);

        exlv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int parentPos,
                                        int childPos, long id) {
                // The looked-up text goes to the robot, and returning true marks the click as
                // handled.
                String s = dataset.get(parentList.get(parentPos)).get(childPos);
                sendDataToRobot(s);
                return true;
            }
        });
    }

    /**
     * 将exlv点击后的数据通过广播传给机器人
     *
     * @param exlvtext
     */
    private void sendDataToRobot(String exlvtext) {
        // The broadcast goes out while the intent names no class, so any receiver registered for
        // KEY_HELP gets it; setClass then turns the same intent, extra included, into an explicit
        // start of MainActivity.
        Intent intent = new Intent("KEY_HELP");
        // Concatenating with an empty string sends a null argument as the text "null" rather than
        // as a null extra.
        intent.putExtra("KEY_HELP", "" + exlvtext);
        getActivity().sendBroadcast(intent);
        intent.setClass(getActivity(), MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {


    }

    private void initialData() {
        parentList.add("制定个性化的健康饮食计划");
        parentList.add("制定个性化的科学运动计划");
        parentList.add("制定药物的建议方案");
        parentList.add("糖尿病相关问题咨询");
        parentList.add("更多技能");

        childrenList1.add("帮我制定一下今天的饮食计划");
        childrenList1.add("小爱给我定制一下饮食计划");
        childrenList1.add("饮食计划");

        childrenList2.add("帮我制定一下今天的运动计划");
        childrenList2.add("小爱给我定制一下运动计划");
        childrenList2.add("运动计划");

        childrenList3.add("帮我制定一下今天的药物计划");
        childrenList3.add("小爱给我定制一下药物计划");
        childrenList3.add("药物计划");

        childrenList4.add("二甲双胍怎么使用？");
        childrenList4.add("胰岛素怎么注射？");
        childrenList4.add("怎么预防糖尿病？");
        childrenList4.add("低血糖怎么办？");

        childrenList5.add("打开社区");
        childrenList5.add("打开商城");
        childrenList5.add("今天上海的天气怎么样？");
        childrenList5.add("鱼香肉丝怎么做？");
        childrenList5.add("666乘以888等于多少？");
        childrenList5.add("吃香蕉有什么好处？");


        // Each title maps to its list object; the adapter and the click handler reach children
        // through these keys, so in-place edits to a child list are seen without putting it again.
        dataset.put(parentList.get(0), childrenList1);
        dataset.put(parentList.get(1), childrenList2);
        dataset.put(parentList.get(2), childrenList3);
        dataset.put(parentList.get(3), childrenList4);
        dataset.put(parentList.get(4), childrenList5);
    }

    @SuppressWarnings("unused")
    private void updateChildData() {
        // Only the first three groups change, and their lists are refilled in place, so the map
        // entries made in initialData already point at the new contents.
        childrenList1.clear();
        childrenList1.add(parentList.get(0) + "-new-first");
        childrenList1.add(parentList.get(0) + "-new-second");
        childrenList1.add(parentList.get(0) + "-new-third");

        childrenList2.clear();
        childrenList2.add(parentList.get(1) + "-new-first");
        childrenList2.add(parentList.get(1) + "-new-second");
        childrenList2.add(parentList.get(1) + "-new-third");

        childrenList3.clear();
        childrenList3.add(parentList.get(2) + "-new-first");
        childrenList3.add(parentList.get(2) + "-new-second");
        childrenList3.add(parentList.get(2) + "-new-third");

        // Redraws from the changed data; without it, expanded groups keep showing the old rows.
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    private void updateParentData() {
        // After the clear only three titles are put back under their new names, so getGroupCount
        // drops from 5 to 3 while parentList still holds five entries.
        dataset.clear();
        parentList.set(0, "new-first");
        parentList.set(1, "new-secon");
        parentList.set(2, "new-third");

        dataset.put(parentList.get(0), childrenList1);
        dataset.put(parentList.get(1), childrenList2);
        dataset.put(parentList.get(2), childrenList3);

        adapter.notifyDataSetChanged();
    }

    /**
     * Reads parentList and dataset straight from the fragment, so changes to those fields appear
     * after notifyDataSetChanged.
     */
    private class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getGroupCount() {
            // A null map gives 0 groups and a toast; otherwise the count is the number of map
            // entries, not the length of parentList.
            int groupcount = 0;
            if (dataset == null) {
                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
            } else {
                groupcount = dataset.size();
            }
            return groupcount;
        }

        @Override
        public int getChildrenCount(int parentPos) {
            int childcount = 0;
            // A title with no map entry gives 0 children and a toast instead of failing on a null
            // list.
            if (dataset.get(parentList.get(parentPos)) == null) {
                Toast.makeText(context, "\" + parentList.get(parentPos) + \" + 暂无数据哦"
                        , Toast.LENGTH_SHORT).show();
            } else {
                childcount = dataset.get(parentList.get(parentPos)).size();
            }
            return childcount;
        }

        @Override
        public Object getGroup(int parentPos) {
            // Returns the group's child list, not its title; getGroupView reads the title from
            // parentList itself.
            return dataset.get(parentList.get(parentPos));
        }

        @Override
        public Object getChild(int parentPos, int childPos) {
            return dataset.get(parentList.get(parentPos)).get(childPos);
        }

        //    获取的是组的视图
        @Override
        public View getGroupView(int parentPos, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.item_fra_help_expl_parent, null);
            }
            // Positions are stored as tags keyed by the two row layout ids; group rows store -1 as
            // the child position so they can be told apart from child rows.
            convertView.setTag(R.layout.item_fra_help_expl_parent, parentPos);
            convertView.setTag(R.layout.item_fra_help_expl_child, -1);


            TextView text = (TextView) convertView.findViewById(R.id.parent_title);

            text.setText(parentList.get(parentPos));

            ImageView iv_left = (ImageView) convertView.findViewById(R.id.parent_exlv_left);
            // For example, group 2 gets R.drawable.help3, and a parentPos of 5 or more would fall
            // outside draw.
            iv_left.setBackgroundResource(draw[parentPos]);

            //箭头 isExpanded:判断显示哪个图标
            ImageView iv_right = (ImageView) convertView.findViewById(R.id.parent_iv_right);
            if (isExpanded) {
                //展开之后的图标
                iv_right.setBackgroundResource(R.drawable.down);
            } else {
                iv_right.setBackgroundResource(R.drawable.right);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        //    获取的是子项的视图，第一个子项为0，其他子项+1
        //    isLastChild: 是否是最后一个孩子
        @Override
        public View getChildView(int parentPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_fra_help_expl_child, null);
            }
            // For example, the second request of the fourth group is tagged with 3 and 1.
            convertView.setTag(R.layout.item_fra_help_expl_parent, parentPos);
            convertView.setTag(R.layout.item_fra_help_expl_child, childPos);
            TextView text = (TextView) convertView.findViewById(R.id.child_title);

            text.setText(dataset.get(parentList.get(parentPos)).get(childPos));
            return convertView;
        }

    }
}
