/*
 * Keeps one shared list of fragments, built once when the class is first used, and hands them out
 * by integer position. The static block fixes each fragment's index by the order of its add calls,
 * and the int constants below name those same indexes. Adding, removing or reordering an add call
 * therefore shifts every later index, and the constants must be changed to match. Both lookup
 * methods return the stored instances themselves, so repeated calls for one position yield the
 * same fragment object.
 */
package com.talrivel.shanda.fragment;

import android.support.v4.app.Fragment;

import com.talrivel.shanda.community.fragment.ClassAllListFragment;
import com.talrivel.shanda.community.fragment.ClassHotFragment;
import com.talrivel.shanda.community.fragment.ClassMyFragment;
import com.talrivel.shanda.exam.fragment.ExamMainTestFragment;
import com.talrivel.shanda.main.StudyNewFragment;

import java.util.ArrayList;

public class FragmentFactory {

    /**
     * Filled only by the static block. getFragment and getFragments hand out references to these
     * same instances, so every caller shares them.
     */
    private static ArrayList<Fragment> fragments = new ArrayList<>();

    //添加切换的Fragment到集合中
    static {
        // FreeLiveFragment gets status 1 through its constructor and sends that status with every
        // list request. The other entries come from their own getInstance methods.
        fragments.add(new FreeLiveFragment(1));//免费直播
        fragments.add(MyCourseFragment.getInstance());//全部课程
        fragments.add(DownloadFragment.getInstance());//下载
        fragments.add(new StudyNewFragment());//学习
        fragments.add(ChooseLessonFragment.getInstance());//在来学
        fragments.add(ExamMainTestFragment.getInstance());//考试
        fragments.add(ClassFragment.getInstance());// 班级
        fragments.add(MeFragment.getInstance());//我的
        fragments.add(ChooseLessonRecommendFragment.getInstance());//圈子推荐
        fragments.add(ChooseLessonClassificationFragment.getInstance());//圈子分类
        fragments.add(ChooseLessonExperFragment.getInstance());//圈子专家
        fragments.add(ClassAllListFragment.getInstance());//班级-全部班级
        fragments.add(ClassHotFragment.getInstance());//班级-热门
        fragments.add(CourseDetailFragment.getInstance());//课程详情-概述
        fragments.add(CourseDetailDirectoryFragment.getInstance());//课程详情-目录
        fragments.add(CourseDetailFeedbackFragment.getInstance());// 课程详情-反馈
        fragments.add(ForgetPwdFragmentOne.getInstance());
        fragments.add(ForgetPwdFragmentTwo.getInstance());
        fragments.add(ForgetPwdFragmentThree.getInstance());
        fragments.add(GuideChooseLessonOne.getInstance());//入门选课之入门问题
        fragments.add(GuideChooseLessonTwo.getInstance());//入门选课之目录选择
        fragments.add(ClassMyFragment.getInstance()); //我的班级
    }

    /**
     * Valid positions are 0 to 21 for the 22 entries added above, one for each constant below; any
     * other value throws IndexOutOfBoundsException.
     */
    public static Fragment getFragment(int position){
        return fragments.get(position);
    }

    public static final int FREELIVE = 0;
    public static final int MYCOURSE = 1;
    public static final int DOWNLAOD = 2;
    public static final int STUDY = 3;
    public static final int CHOOSELESSON = 4;
    /**
     * CLAZZ is 6 and EXAM is 5 because the exam fragment is added before the class fragment in the
     * static block.
     */
    public static final int CLAZZ = 6;
    public static final int EXAM = 5;
    public static final int ME = 7;
    public static final int RECOMMEND = 8;
    public static final int CLASSIFICATION = 9;
    public static final int EXPER = 10;
    public static final int CLASS_ALL = 11;//班级-全部班级
    public static final int CLASS_HOT = 12;//班级-热门
    public static final int COURSEDETAIL_DETAIL = 13;//课程详情-概述
    public static final int COURSEDETAIL_DIRECTORY = 14;//课程详情-目录
    public static final int COURSEDETAIL_FEEDBACK = 15;//课程详情-反馈
    public static final int FORGETPWD_ONE = 16;//找回密码1
    public static final int FORGETPWD_TWO = 17;//找回密码2
    public static final int FORGETPWD_THREE = 18;//找回密码3
    public static final int GUIDE_CHOOSE_LESSON_ONE = 19;//入门选课1
    public static final int GUIDE_CHOOSE_LESSON_TWO = 20;//入门选课2
    public static final int CLASS_MY = 21; //my class



    /**
     * Returns a new list holding the fragments at the given positions, in argument order; for
     * example, getFragments(STUDY, ME) gives the fragments at indexes 3 and 7. Passing no
     * positions yields an empty list, and a repeated position puts the same instance in twice. Any
     * index outside 0 to 21 throws IndexOutOfBoundsException from the inner get.
     */
    public static ArrayList<Fragment> getFragments(int... positions){
        ArrayList<Fragment> tempFragment = new ArrayList<>();
        for (int i = 0;i < positions.length; i++){
            tempFragment.add(fragments.get(positions[i]));
        }
        return tempFragment;
    }

}
