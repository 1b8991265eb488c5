/*
 * Shows a help screen of five sample-question groups in an expandable list; tapping a question
 * toasts it and opens MainActivity with the question as an Intent extra. onCreate inflates the
 * layout and binds the list view, then init fills the data and attaches the inner adapter. The
 * adapter reads two shared structures: parentList fixes group order and titles, and dataset maps
 * each title to its child list. Both must be changed together, because every lookup goes from a
 * position to a title through parentList and then into dataset.
 */
package com.melbemex.aitangyi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助页：用可展开列表 Expandable ListView 展示示例问题，点击子列表项会把文字发送给机器人。
 * 父、子列表项分别使用 item_fra_help_expl_parent 和 item_fra_help_expl_child 布局。
 */
public class HelpActivity extends BaseActivity {
    private final String tag = "ExpandableListViewTest";
    Context context;
    @InjectView(R.id.elv_fra_help)
    ExpandableListView exlv;
    /**
     * Keyed by group title, so titles must be distinct. A duplicate title would overwrite an
     * entry, and dataset.size(), which is the group count, would then be smaller than parentList.
     */
    private Map<String, List<String>> dataset = new HashMap<String, List<String>>();
    /**
     * Gives the display order that the HashMap lacks: entry i here is group i in the view.
     */
    private List<String> parentList = new ArrayList<String>();
    private List<String> childrenList1 = new ArrayList<String>();
    private List<String> childrenList2 = new ArrayList<String>();
    private List<String> childrenList3 = new ArrayList<String>();
    private List<String> childrenList4 = new ArrayList<String>();
    private List<String> childrenList5 = new ArrayList<String>();
    /**
     * Left-hand icons are indexed by group position, so there must be at least as many entries as
     * groups. With five groups, positions 0 to 4 map to help1 to help5.
     */
    int[] draw = {R.drawable.help1, R.drawable.help2, R.drawable.help3, R.drawable.help4, R.drawable.help5};
    private MyExpandableListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_help);
        // Must follow setContentView so the list view exists to be bound into exlv, and must
        // precede init, which uses exlv.
        ButterKnife.inject(this);
        // The adapter inflates rows and shows Toasts through this field, so it is set before init
        // attaches the adapter.
        context = this;
        init();
    }


    private void init() {
        // Data is filled before the adapter is attached, so the first layout already sees five
        // groups.
        initialData();//添加数据

        adapter = new MyExpandableListViewAdapter();//Adapter是ExpandableList独有的Adapter

        exlv.setGroupIndicator(null);//设置为null，这样就不会把箭头显示出来了

        exlv.setAdapter(adapter);//设置ExpandableList的适配器，用于连接数据

        exlv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Looks the text up the same way getChild does: the title at the group position,
                // then the child at its position in that title's list. For example, group 3, child
                // 1 gives the second entry of childrenList4.
                String exlvtext = dataset.get(parentList.get(groupPosition)).get(childPosition);
                Toast.makeText(context, exlvtext, Toast.LENGTH_SHORT).show();
                sendDataToRobot("" + exlvtext);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * Starts MainActivity with the text under the key "exlvtext". The empty-string concatenation
     * turns a null argument into the text "null" rather than a null extra.
     */
    private void sendDataToRobot(String exlvtext) {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("exlvtext", "" + exlvtext);
        startActivity(intent);
    }


    /**
     * 初始化数据
     */
    private void initialData() {
        //父列表
        parentList.add("制定个性化的健康饮食计划");//第一父列表项
        parentList.add("制定个性化的科学运动计划");//第二父列表项
        parentList.add("制定药物的建议方案");
        parentList.add("糖尿病相关问题咨询");
        parentList.add("更多技能");


        //第一父列表项里面的子列表的内容
        childrenList1.add("帮我制定一下今天的饮食计划");//第一父列表项里面的第一个子列表项
        childrenList1.add("小爱给我定制一下饮食计划");//第一父列表项里面的第二个子列表项
        childrenList1.add("饮食计划");//第一父列表项里面的第三个子列表项

        //第二父列表项里面的子列表的内容
        childrenList2.add("帮我制定一下今天的运动计划");//第二父列表项里面的第一个子列表项
        childrenList2.add("小爱给我定制一下运动计划");//第二父列表项里面的第二个子列表项
        childrenList2.add("运动计划");//第二父列表项里面的第三个子列表项

        //第三父列表项里面的子列表的内容
        childrenList3.add("帮我制定一下今天的药物计划");//第三父列表项里面的第一个子列表项
        childrenList3.add("小爱给我定制一下药物计划");//第三父列表项里面的第二个子列表项
        childrenList3.add("药物计划");//第三父列表项里面的第三个子列表项

        //第四父列表项里面的子列表的内容
        childrenList4.add("二甲双胍怎么使用？");
        childrenList4.add("胰岛素怎么注射？");
        childrenList4.add("怎么预防糖尿病？");
        childrenList4.add("低血糖怎么办？");

        //第五父列表项里面的子列表的内容
        childrenList5.add("打开社区");
        childrenList5.add("打开商城");
        childrenList5.add("今天上海的天气怎么样？");
        childrenList5.add("鱼香肉丝怎么做？");
        childrenList5.add("666乘以888等于多少？");
        childrenList5.add("吃香蕉有什么好处？");


        //父列表项与子列表项采用键值对
        dataset.put(parentList.get(0), childrenList1);//第一个父列表项对应一个子列表
        dataset.put(parentList.get(1), childrenList2);//第二个父列表项对应一个子列表
        dataset.put(parentList.get(2), childrenList3);//第三个父列表项对应一个子列表
        dataset.put(parentList.get(3), childrenList4);//第四个父列表项对应一个子列表
        dataset.put(parentList.get(4), childrenList5);//第五个父列表项对应一个子列表
    }

    /**
     * 更新子列表数据
     */
    private void updateChildData() {
        // The lists are refilled in place. dataset still holds these same list objects, so no
        // re-put is needed, and notifyDataSetChanged alone makes the view redraw. For group 0, the
        // children become its title followed by -new-first, -new-second and -new-third.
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

        adapter.notifyDataSetChanged();
    }

    /**
     * 更新父列表数据
     */
    private void updateParentData() {
        // Keys are titles, so after renaming, the old keys would no longer match and the map is
        // rebuilt with the new titles. Only three entries are put back, so afterwards
        // dataset.size(), and with it getGroupCount, goes from five to three.
        dataset.clear();

        parentList.set(0, "new-first");
        parentList.set(1, "new-secon");
        parentList.set(2, "new-third");

        //数据集也需要更新
        dataset.put(parentList.get(0), childrenList1);
        dataset.put(parentList.get(1), childrenList2);
        dataset.put(parentList.get(2), childrenList3);

        adapter.notifyDataSetChanged();
    }

    /**
     * expandableListView数据适配器
     */
    private class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

        /**
         * 返回特定父/组项目与特定子项目的数据
         * @param groupPosition ：组列表位置
         * @param childPosition ：子列表位置
         * @return ：子列表位置所对应的数据
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Resolves the group position to its title through parentList, then indexes that
            // title's list. A position out of range throws from the list.
            return dataset.get(parentList.get(groupPosition)).get(childPosition);
        }

        /**
         * @return :父列表个数，即一级列表个数
         */
        @Override
        public int getGroupCount() {
            // The count comes from the map rather than parentList, so it matches the list only
            // while every title has its own entry.
            if (dataset == null) {
                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                return 0;
            }
            return dataset.size();
        }

        /**
         * @param groupPosition ：组列表位置
         * @return ：每个组列表下子列表的项数
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // A title without a map entry yields zero children and a Toast, instead of calling
            // size() on null.
            if (dataset.get(parentList.get(groupPosition)) == null) {
                Toast.makeText(context, "\" + parentList.get(parentPos) + \" + "
                        + "暂无数据哦", Toast.LENGTH_SHORT).show();
                return 0;
            }
            return dataset.get(parentList.get(groupPosition)).size();
        }

        /**
         * @param groupPosition ：组列表位置
         * @return ：该组对应的子列表数据
         */
        @Override
        public Object getGroup(int groupPosition) {
            return dataset.get(parentList.get(groupPosition));
        }

        /**
         * @param groupPosition
         * @return ：组列表的id
         */
        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which change when the data changes; this is why
            // hasStableIds reports false.
            return groupPosition;
        }

        /**
         * @param groupPosition ：组列表位置
         * @param childPosition ：子列表位置
         * @return :子列表位置的id
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * @return :id是否稳定，这里不稳定，返回false
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * 获得父列表视图
         * @param groupPosition ：组列表位置
         * @param isExpanded    ：是否已展开
         * @param convertView   ：父列表项布局
         * @param parent        ：
         * @return ：返回布局文件
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Rows are recycled, and a new one is inflated only when none is passed in. For that
            // reason every widget below is set on each call.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null root means the row layout's own root layout params are not
                // applied.
                convertView = inflater.inflate(R.layout.item_fra_help_expl_parent, null);
            }

            // 添加id方式数据
            convertView.setTag(R.layout.item_fra_help_expl_parent, groupPosition);
            convertView.setTag(R.layout.item_fra_help_expl_child, -1);

            //标题  父列表数据
            TextView text = (TextView) convertView.findViewById(R.id.parent_title);
            text.setText(parentList.get(groupPosition));
            ImageView iv_left = (ImageView) convertView.findViewById(R.id.parent_exlv_left);
            // groupPosition must be within the draw array.
            iv_left.setBackgroundResource(draw[groupPosition]);
            //获取右边的箭头视图
            ImageView iv_right = (ImageView) convertView.findViewById(R.id.parent_iv_right);
            //根据isExpanded判断展开还是关闭，同时更换图片
            if (isExpanded) {
                // Expanded groups show the down arrow and collapsed ones the right arrow. Both
                // branches set it, because a recycled header may carry the other image.
                iv_right.setBackgroundResource(R.drawable.down);
            } else {
                iv_right.setBackgroundResource(R.drawable.right);
            }
            return convertView;
        }

        /**
         * 获得子列表视图
         * @param groupPosition :组列表位置
         * @param childPosition ：子列表位置
         * @param isLastChild   ：子列表是否为最后一个
         * @param convertView   ：子列表布局文件
         * @param parent        ：
         * @return ：返回布局文件
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_fra_help_expl_child, null);
            }

            // 添加id方式数据
            convertView.setTag(R.layout.item_fra_help_expl_parent, groupPosition);
            convertView.setTag(R.layout.item_fra_help_expl_child, childPosition);

            // The text is found through the title at groupPosition, just as getChild does.
            TextView text = (TextView) convertView.findViewById(R.id.child_title);
            //子列表数据
            text.setText(dataset.get(parentList.get(groupPosition)).get(childPosition));

            return convertView;
        }

        /**
         * 子列表项可点击
         * @param groupPosition ：组列表的位置
         * @param childPosition ：子列表的位置
         * @return :
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true; otherwise the list does not deliver child clicks to the listener
            // set in init.
            return true;
        }
    }

}
