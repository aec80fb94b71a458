/*
 * Shows one informational page made of an image, a headline and a subtext, with the content chosen
 * by a FragmentType. newInstance stores the type in the arguments bundle, onCreate reads it back
 * into mFragmentType, and onCreateView inflates the layout, finds the three views and fills them
 * through initView. Because the type travels in the arguments rather than a field, it is restored
 * when the system recreates the fragment.
 */
package com.simplemobiletools.filemanager.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class AppDetailFragment extends Fragment {

    private static final String KEY_FRAGMENT_TYPE = "key_fragment_type";

    ImageView imageView;
    TextView textView1;
    TextView textView2;

    /**
     * Stored in the arguments bundle with putSerializable and read back with getSerializable.
     */
    public enum FragmentType implements Serializable{

        FILEMANAGER,
        ALTEREL,
        DOWNLOADER
    }

    private AppDetailFragment.FragmentType mFragmentType;


    private void initView(View view){
        // If no arguments were set, mFragmentType stays null and the switch throws
        // NullPointerException; onCreateView's catch absorbs it, leaving the views as the layout
        // defines them.
        switch(mFragmentType){
            case FILEMANAGER:{
                imageView.setImageResource(com.example.resources.R.drawable.n);
                textView1.setText(getString(AppResources.string.manage_all_files_at_one_place));
                textView2.setText(getString(AppResources.string.your_journey_begins_here_swipe_explore_and_organize_with_ease));
                break;
            }
            case ALTEREL:{
                imageView.setImageResource(com.example.resources.R.drawable.M);
                textView1.setText(getString(AppResources.string.say_bye_to_paper_chaos));
                textView2.setText(getString(AppResources.string.scan_your_documents_photos_with_the_amazing_scandoc_feature));
                break;
            }
            case DOWNLOADER:{
                imageView.setImageResource(com.example.resources.R.drawable.Y);
                textView1.setText(getString(AppResources.string.no_more_junk_files));
                textView2.setText(getString(AppResources.string.clean_all_the_junk_files_folders_with_super_fast_clean_master));
                break;
            }
            // An unmatched type changes nothing, so the page keeps the layout's default image and
            // text.
            default:

        }
    }

    public static AppDetailFragment newInstance(AppDetailFragment.FragmentType type) {
        Bundle args = new Bundle();
        AppDetailFragment fragment = new AppDetailFragment();
        // The type is kept in the arguments so onCreate can recover it on first creation and after
        // recreation alike.
        args.putSerializable(KEY_FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mFragmentType stays null; see initView for what that causes.
        if (getArguments() != null) {
            mFragmentType = (AppDetailFragment.FragmentType) getArguments().getSerializable(KEY_FRAGMENT_TYPE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.layout.fragment_app_detail, container, false);
        // Any failure in the view lookups or initView is swallowed, so the root view is still
        // returned with whatever was filled in before the failure.
        try{
            imageView=  rootView.findViewById(AppResources.id.imageview);
            textView1= rootView.findViewById(AppResources.id.text1);
            textView2=  rootView.findViewById(AppResources.id.text2);
            // Must run after the three view fields are assigned, because initView writes to them
            // directly.
            initView(rootView);
        }catch(Exception e){

        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
