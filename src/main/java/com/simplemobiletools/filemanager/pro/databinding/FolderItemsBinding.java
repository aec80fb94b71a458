/*
 * Binds the child views of the folder_items layout to typed fields, so callers can reach them
 * without doing their own id lookups. inflate builds the view tree from
 * AppResources.layout.folder_items, can attach it to a parent, and passes its root to bind. bind
 * can also be called directly on a tree the caller already has. bind looks up every required child
 * by id in a fixed order, stops at the first one that is absent and throws with that view's
 * resource name; otherwise it hands all of them to the private constructor. The finished binding
 * only holds references, and its fields are final, so they never change after construction.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Implements ViewBinding, whose contract is getRoot. Instances come only from the static bind and
 * inflate methods, because the constructor is private. It holds 99 public child-view fields plus
 * the private root, one field per required id. They form six groups of sixteen numbered views
 * (countText, fdr, folderIcon, folderName, folderSize, llFolder) and three single LinearLayouts
 * (secondHalf, thirdHalf, fourthHalf).
 */
public final class FolderItemsBinding implements ViewBinding {
    /**
     * Root of the bound tree. Its type is LinearLayout because bind casts the view it receives to
     * that type. It is private and reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First of the sixteen TextViews looked up from the count_text_* ids. Fields in every group
     * are declared in alphabetical order of their number word (Eight, Eleven, Fifteen, Five, Four,
     * Fourteen, Nine, One, ... Twelve, Two), not in numeric order. The constructor and bind follow
     * that same order.
     */
    @NonNull
    public final TextView countTextEight;

    @NonNull
    public final TextView countTextEleven;

    @NonNull
    public final TextView countTextFifteen;

    @NonNull
    public final TextView countTextFive;

    @NonNull
    public final TextView countTextFour;

    @NonNull
    public final TextView countTextFourteen;

    @NonNull
    public final TextView countTextNine;

    @NonNull
    public final TextView countTextOne;

    @NonNull
    public final TextView countTextSeven;

    @NonNull
    public final TextView countTextSix;

    @NonNull
    public final TextView countTextSixteen;

    @NonNull
    public final TextView countTextTen;

    @NonNull
    public final TextView countTextThirteen;

    @NonNull
    public final TextView countTextThree;

    @NonNull
    public final TextView countTextTwelve;

    @NonNull
    public final TextView countTextTwo;

    /**
     * RelativeLayout bound from fdr_eight. The numbered groups share their number words, so fdrN,
     * countTextN, folderIconN, folderNameN, folderSizeN and llFolderN are each bound from an id
     * ending in the same word.
     */
    @NonNull
    public final RelativeLayout fdrEight;

    @NonNull
    public final RelativeLayout fdrEleven;

    @NonNull
    public final RelativeLayout fdrFifteen;

    @NonNull
    public final RelativeLayout fdrFive;

    @NonNull
    public final RelativeLayout fdrFour;

    @NonNull
    public final RelativeLayout fdrFourteen;

    @NonNull
    public final RelativeLayout fdrNine;

    @NonNull
    public final RelativeLayout fdrOne;

    @NonNull
    public final RelativeLayout fdrSeven;

    @NonNull
    public final RelativeLayout fdrSix;

    @NonNull
    public final RelativeLayout fdrSixteen;

    @NonNull
    public final RelativeLayout fdrTen;

    @NonNull
    public final RelativeLayout fdrThirteen;

    @NonNull
    public final RelativeLayout fdrThree;

    @NonNull
    public final RelativeLayout fdrTwelve;

    @NonNull
    public final RelativeLayout fdrTwo;

    /**
     * ImageView bound from folder_icon_eight. It is the only group typed ImageView, and the other
     * fifteen folder_icon_* fields follow it in the same alphabetical order.
     */
    @NonNull
    public final ImageView folderIconEight;

    @NonNull
    public final ImageView folderIconEleven;

    @NonNull
    public final ImageView folderIconFifteen;

    @NonNull
    public final ImageView folderIconFive;

    @NonNull
    public final ImageView folderIconFour;

    @NonNull
    public final ImageView folderIconFourteen;

    @NonNull
    public final ImageView folderIconNine;

    @NonNull
    public final ImageView folderIconOne;

    @NonNull
    public final ImageView folderIconSeven;

    @NonNull
    public final ImageView folderIconSix;

    @NonNull
    public final ImageView folderIconSixteen;

    @NonNull
    public final ImageView folderIconTen;

    @NonNull
    public final ImageView folderIconThirteen;

    @NonNull
    public final ImageView folderIconThree;

    @NonNull
    public final ImageView folderIconTwelve;

    @NonNull
    public final ImageView folderIconTwo;

    /**
     * TextView from folder_name_eight. Like every field here it is public and final, so callers
     * can change the view's content but cannot change which view the binding points to.
     */
    @NonNull
    public final TextView folderNameEight;

    @NonNull
    public final TextView folderNameEleven;

    @NonNull
    public final TextView folderNameFifteen;

    @NonNull
    public final TextView folderNameFive;

    @NonNull
    public final TextView folderNameFour;

    @NonNull
    public final TextView folderNameFourteen;

    @NonNull
    public final TextView folderNameNine;

    @NonNull
    public final TextView folderNameOne;

    @NonNull
    public final TextView folderNameSeven;

    @NonNull
    public final TextView folderNameSix;

    @NonNull
    public final TextView folderNameSixteen;

    @NonNull
    public final TextView folderNameTen;

    @NonNull
    public final TextView folderNameThirteen;

    @NonNull
    public final TextView folderNameThree;

    @NonNull
    public final TextView folderNameTwelve;

    @NonNull
    public final TextView folderNameTwo;

    /**
     * TextView from folder_size_eight, the first of the sixteen folder_size_* fields. In bind
     * these lookups come after all folder_name_* lookups, so if a tree lacks both a name view and
     * a size view, the name view's id is the one reported.
     */
    @NonNull
    public final TextView folderSizeEight;

    @NonNull
    public final TextView folderSizeEleven;

    @NonNull
    public final TextView folderSizeFifteen;

    @NonNull
    public final TextView folderSizeFive;

    @NonNull
    public final TextView folderSizeFour;

    @NonNull
    public final TextView folderSizeFourteen;

    @NonNull
    public final TextView folderSizeNine;

    @NonNull
    public final TextView folderSizeOne;

    @NonNull
    public final TextView folderSizeSeven;

    @NonNull
    public final TextView folderSizeSix;

    @NonNull
    public final TextView folderSizeSixteen;

    @NonNull
    public final TextView folderSizeTen;

    @NonNull
    public final TextView folderSizeThirteen;

    @NonNull
    public final TextView folderSizeThree;

    @NonNull
    public final TextView folderSizeTwelve;

    @NonNull
    public final TextView folderSizeTwo;

    /**
     * LinearLayout from fourth_half. Alphabetical ordering puts it between the folderSize and
     * llFolder groups, apart from secondHalf and thirdHalf at the end. Its constructor parameter
     * and its bind argument sit in that same spot.
     */
    @NonNull
    public final LinearLayout fourthHalf;

    /**
     * LinearLayout from ll_folder_eight, first of the sixteen ll_folder_* views. They are checked
     * after fourthHalf and before secondHalf.
     */
    @NonNull
    public final LinearLayout llFolderEight;

    @NonNull
    public final LinearLayout llFolderEleven;

    @NonNull
    public final LinearLayout llFolderFifteen;

    @NonNull
    public final LinearLayout llFolderFive;

    @NonNull
    public final LinearLayout llFolderFour;

    @NonNull
    public final LinearLayout llFolderFourteen;

    @NonNull
    public final LinearLayout llFolderNine;

    @NonNull
    public final LinearLayout llFolderOne;

    @NonNull
    public final LinearLayout llFolderSeven;

    @NonNull
    public final LinearLayout llFolderSix;

    @NonNull
    public final LinearLayout llFolderSixteen;

    @NonNull
    public final LinearLayout llFolderTen;

    @NonNull
    public final LinearLayout llFolderThirteen;

    @NonNull
    public final LinearLayout llFolderThree;

    @NonNull
    public final LinearLayout llFolderTwelve;

    @NonNull
    public final LinearLayout llFolderTwo;

    /**
     * LinearLayout from second_half. It and thirdHalf are the last two lookups in bind, so they
     * are only reached when all 97 earlier views were found.
     */
    @NonNull
    public final LinearLayout secondHalf;

    /**
     * LinearLayout from third_half, the final lookup. Once it is found, bind goes straight to the
     * constructor call, where only the root cast can still fail.
     */
    @NonNull
    public final LinearLayout thirdHalf;

    /**
     * Private, so instances come only from bind. It takes the root, then all 99 child views in the
     * same alphabetical order as the fields. Many parameters share a type, for example 48
     * TextViews and 19 LinearLayouts. Swapping two such arguments in bind would still compile yet
     * wire a field to the wrong view. To add a view, put the new entry at the same position in the
     * parameter list, the assignments and bind's argument list.
     */
    private FolderItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView countTextEight,
            @NonNull TextView countTextEleven, @NonNull TextView countTextFifteen,
            @NonNull TextView countTextFive, @NonNull TextView countTextFour,
            @NonNull TextView countTextFourteen, @NonNull TextView countTextNine,
            @NonNull TextView countTextOne, @NonNull TextView countTextSeven,
            @NonNull TextView countTextSix, @NonNull TextView countTextSixteen,
            @NonNull TextView countTextTen, @NonNull TextView countTextThirteen,
            @NonNull TextView countTextThree, @NonNull TextView countTextTwelve,
            @NonNull TextView countTextTwo, @NonNull RelativeLayout fdrEight,
            @NonNull RelativeLayout fdrEleven, @NonNull RelativeLayout fdrFifteen,
            @NonNull RelativeLayout fdrFive, @NonNull RelativeLayout fdrFour,
            @NonNull RelativeLayout fdrFourteen, @NonNull RelativeLayout fdrNine,
            @NonNull RelativeLayout fdrOne, @NonNull RelativeLayout fdrSeven,
            @NonNull RelativeLayout fdrSix, @NonNull RelativeLayout fdrSixteen,
            @NonNull RelativeLayout fdrTen, @NonNull RelativeLayout fdrThirteen,
            @NonNull RelativeLayout fdrThree, @NonNull RelativeLayout fdrTwelve,
            @NonNull RelativeLayout fdrTwo, @NonNull ImageView folderIconEight,
            @NonNull ImageView folderIconEleven, @NonNull ImageView folderIconFifteen,
            @NonNull ImageView folderIconFive, @NonNull ImageView folderIconFour,
            @NonNull ImageView folderIconFourteen, @NonNull ImageView folderIconNine,
            @NonNull ImageView folderIconOne, @NonNull ImageView folderIconSeven,
            @NonNull ImageView folderIconSix, @NonNull ImageView folderIconSixteen,
            @NonNull ImageView folderIconTen, @NonNull ImageView folderIconThirteen,
            @NonNull ImageView folderIconThree, @NonNull ImageView folderIconTwelve,
            @NonNull ImageView folderIconTwo, @NonNull TextView folderNameEight,
            @NonNull TextView folderNameEleven, @NonNull TextView folderNameFifteen,
            @NonNull TextView folderNameFive, @NonNull TextView folderNameFour,
            @NonNull TextView folderNameFourteen, @NonNull TextView folderNameNine,
            @NonNull TextView folderNameOne, @NonNull TextView folderNameSeven,
            @NonNull TextView folderNameSix, @NonNull TextView folderNameSixteen,
            @NonNull TextView folderNameTen, @NonNull TextView folderNameThirteen,
            @NonNull TextView folderNameThree, @NonNull TextView folderNameTwelve,
            @NonNull TextView folderNameTwo, @NonNull TextView folderSizeEight,
            @NonNull TextView folderSizeEleven, @NonNull TextView folderSizeFifteen,
            @NonNull TextView folderSizeFive, @NonNull TextView folderSizeFour,
            @NonNull TextView folderSizeFourteen, @NonNull TextView folderSizeNine,
            @NonNull TextView folderSizeOne, @NonNull TextView folderSizeSeven,
            @NonNull TextView folderSizeSix, @NonNull TextView folderSizeSixteen,
            @NonNull TextView folderSizeTen, @NonNull TextView folderSizeThirteen,
            @NonNull TextView folderSizeThree, @NonNull TextView folderSizeTwelve,
            @NonNull TextView folderSizeTwo, @NonNull LinearLayout fourthHalf,
            @NonNull LinearLayout llFolderEight, @NonNull LinearLayout llFolderEleven,
            @NonNull LinearLayout llFolderFifteen, @NonNull LinearLayout llFolderFive,
            @NonNull LinearLayout llFolderFour, @NonNull LinearLayout llFolderFourteen,
            @NonNull LinearLayout llFolderNine, @NonNull LinearLayout llFolderOne,
            @NonNull LinearLayout llFolderSeven, @NonNull LinearLayout llFolderSix,
            @NonNull LinearLayout llFolderSixteen, @NonNull LinearLayout llFolderTen,
            @NonNull LinearLayout llFolderThirteen, @NonNull LinearLayout llFolderThree,
            @NonNull LinearLayout llFolderTwelve, @NonNull LinearLayout llFolderTwo,
            @NonNull LinearLayout secondHalf, @NonNull LinearLayout thirdHalf) {
        // Plain assignments only. The constructor does no null checks of its own; it relies on
        // bind having rejected every missing view before calling it.
        this.rootView = rootView;
        this.countTextEight = countTextEight;
        this.countTextEleven = countTextEleven;
        this.countTextFifteen = countTextFifteen;
        this.countTextFive = countTextFive;
        this.countTextFour = countTextFour;
        this.countTextFourteen = countTextFourteen;
        this.countTextNine = countTextNine;
        this.countTextOne = countTextOne;
        this.countTextSeven = countTextSeven;
        this.countTextSix = countTextSix;
        this.countTextSixteen = countTextSixteen;
        this.countTextTen = countTextTen;
        this.countTextThirteen = countTextThirteen;
        this.countTextThree = countTextThree;
        this.countTextTwelve = countTextTwelve;
        this.countTextTwo = countTextTwo;
        // The fdr block follows the count_text block, as in the parameter list. Each block of
        // assignments mirrors one group of fields.
        this.fdrEight = fdrEight;
        this.fdrEleven = fdrEleven;
        this.fdrFifteen = fdrFifteen;
        this.fdrFive = fdrFive;
        this.fdrFour = fdrFour;
        this.fdrFourteen = fdrFourteen;
        this.fdrNine = fdrNine;
        this.fdrOne = fdrOne;
        this.fdrSeven = fdrSeven;
        this.fdrSix = fdrSix;
        this.fdrSixteen = fdrSixteen;
        this.fdrTen = fdrTen;
        this.fdrThirteen = fdrThirteen;
        this.fdrThree = fdrThree;
        this.fdrTwelve = fdrTwelve;
        this.fdrTwo = fdrTwo;
        this.folderIconEight = folderIconEight;
        this.folderIconEleven = folderIconEleven;
        this.folderIconFifteen = folderIconFifteen;
        this.folderIconFive = folderIconFive;
        this.folderIconFour = folderIconFour;
        this.folderIconFourteen = folderIconFourteen;
        this.folderIconNine = folderIconNine;
        this.folderIconOne = folderIconOne;
        this.folderIconSeven = folderIconSeven;
        this.folderIconSix = folderIconSix;
        this.folderIconSixteen = folderIconSixteen;
        this.folderIconTen = folderIconTen;
        this.folderIconThirteen = folderIconThirteen;
        this.folderIconThree = folderIconThree;
        this.folderIconTwelve = folderIconTwelve;
        this.folderIconTwo = folderIconTwo;
        this.folderNameEight = folderNameEight;
        this.folderNameEleven = folderNameEleven;
        this.folderNameFifteen = folderNameFifteen;
        this.folderNameFive = folderNameFive;
        this.folderNameFour = folderNameFour;
        this.folderNameFourteen = folderNameFourteen;
        this.folderNameNine = folderNameNine;
        this.folderNameOne = folderNameOne;
        this.folderNameSeven = folderNameSeven;
        this.folderNameSix = folderNameSix;
        this.folderNameSixteen = folderNameSixteen;
        this.folderNameTen = folderNameTen;
        this.folderNameThirteen = folderNameThirteen;
        this.folderNameThree = folderNameThree;
        this.folderNameTwelve = folderNameTwelve;
        this.folderNameTwo = folderNameTwo;
        this.folderSizeEight = folderSizeEight;
        this.folderSizeEleven = folderSizeEleven;
        this.folderSizeFifteen = folderSizeFifteen;
        this.folderSizeFive = folderSizeFive;
        this.folderSizeFour = folderSizeFour;
        this.folderSizeFourteen = folderSizeFourteen;
        this.folderSizeNine = folderSizeNine;
        this.folderSizeOne = folderSizeOne;
        this.folderSizeSeven = folderSizeSeven;
        this.folderSizeSix = folderSizeSix;
        this.folderSizeSixteen = folderSizeSixteen;
        this.folderSizeTen = folderSizeTen;
        this.folderSizeThirteen = folderSizeThirteen;
        this.folderSizeThree = folderSizeThree;
        this.folderSizeTwelve = folderSizeTwelve;
        this.folderSizeTwo = folderSizeTwo;
        this.fourthHalf = fourthHalf;
        this.llFolderEight = llFolderEight;
        this.llFolderEleven = llFolderEleven;
        this.llFolderFifteen = llFolderFifteen;
        this.llFolderFive = llFolderFive;
        this.llFolderFour = llFolderFour;
        this.llFolderFourteen = llFolderFourteen;
        this.llFolderNine = llFolderNine;
        this.llFolderOne = llFolderOne;
        this.llFolderSeven = llFolderSeven;
        this.llFolderSix = llFolderSix;
        this.llFolderSixteen = llFolderSixteen;
        this.llFolderTen = llFolderTen;
        this.llFolderThirteen = llFolderThirteen;
        this.llFolderThree = llFolderThree;
        this.llFolderTwelve = llFolderTwelve;
        this.llFolderTwo = llFolderTwo;
        this.secondHalf = secondHalf;
        // Last assignment. From here on, every reference is fixed for the life of the binding.
        this.thirdHalf = thirdHalf;
    }

    /**
     * Returns the LinearLayout that bind received, the top of the tree that the other fields point
     * into. The LinearLayout return type narrows ViewBinding's View, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // No lookup happens here. The reference was fixed in the constructor, so repeated calls
        // return the same object.
        return rootView;
    }

    /**
     * Builds a binding from an existing view tree. rootView must be a LinearLayout holding a view
     * for each of the 99 ids. Lookups run in field order, and each returns null when its id is not
     * found. On the first null it throws NullPointerException naming that id. If all views are
     * found but the root is not a LinearLayout, the cast at construction throws
     * ClassCastException. Binding the same tree twice gives two bindings that reference the same
     * views.
     */
    @NonNull
    public static FolderItemsBinding bind(@NonNull View rootView) {
        // Each child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The label and the String declared after the block share the name missingId, which Java
        // allows because labels have their own namespace. Any break jumps past the return to the
        // throw below. So the return at the end is the only way out of this block without an
        // exception.
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the id that
            // failed. A lookup added without its own id assignment would make the error name the
            // previous view instead.
            id = AppResources.id.count_text_eight;
            // findChildViewById is generic, so the assignment casts its result to TextView. A view
            // with this id but a different class throws ClassCastException here, not the
            // missing-view message.
            TextView countTextEight = ViewBindings.findChildViewById(rootView, id);
            // Null means the tree has no view with this id. The check comes before the next
            // lookup, so once one view is missing no later id is searched.
            if (countTextEight == null) {
                // Leaves the block with id still set to count_text_eight, so the throw reports
                // this view.
                break missingId;
            }

            id = AppResources.id.count_text_eleven;
            TextView countTextEleven = ViewBindings.findChildViewById(rootView, id);
            if (countTextEleven == null) {
                break missingId;
            }

            id = AppResources.id.count_text_fifteen;
            TextView countTextFifteen = ViewBindings.findChildViewById(rootView, id);
            if (countTextFifteen == null) {
                break missingId;
            }

            id = AppResources.id.count_text_five;
            TextView countTextFive = ViewBindings.findChildViewById(rootView, id);
            if (countTextFive == null) {
                break missingId;
            }

            id = AppResources.id.count_text_four;
            TextView countTextFour = ViewBindings.findChildViewById(rootView, id);
            if (countTextFour == null) {
                break missingId;
            }

            id = AppResources.id.count_text_fourteen;
            TextView countTextFourteen = ViewBindings.findChildViewById(rootView, id);
            if (countTextFourteen == null) {
                break missingId;
            }

            id = AppResources.id.count_text_nine;
            TextView countTextNine = ViewBindings.findChildViewById(rootView, id);
            if (countTextNine == null) {
                break missingId;
            }

            // Although numbered one, this is the eighth lookup, because the sequence is
            // alphabetical by word. If both count_text_one and count_text_two are absent,
            // count_text_one is reported, since it comes first.
            id = AppResources.id.count_text_one;
            TextView countTextOne = ViewBindings.findChildViewById(rootView, id);
            if (countTextOne == null) {
                break missingId;
            }

            id = AppResources.id.count_text_seven;
            TextView countTextSeven = ViewBindings.findChildViewById(rootView, id);
            if (countTextSeven == null) {
                break missingId;
            }

            id = AppResources.id.count_text_six;
            TextView countTextSix = ViewBindings.findChildViewById(rootView, id);
            if (countTextSix == null) {
                break missingId;
            }

            id = AppResources.id.count_text_sixteen;
            TextView countTextSixteen = ViewBindings.findChildViewById(rootView, id);
            if (countTextSixteen == null) {
                break missingId;
            }

            id = AppResources.id.count_text_ten;
            TextView countTextTen = ViewBindings.findChildViewById(rootView, id);
            if (countTextTen == null) {
                break missingId;
            }

            id = AppResources.id.count_text_thirteen;
            TextView countTextThirteen = ViewBindings.findChildViewById(rootView, id);
            if (countTextThirteen == null) {
                break missingId;
            }

            id = AppResources.id.count_text_three;
            TextView countTextThree = ViewBindings.findChildViewById(rootView, id);
            if (countTextThree == null) {
                break missingId;
            }

            id = AppResources.id.count_text_twelve;
            TextView countTextTwelve = ViewBindings.findChildViewById(rootView, id);
            if (countTextTwelve == null) {
                break missingId;
            }

            id = AppResources.id.count_text_two;
            TextView countTextTwo = ViewBindings.findChildViewById(rootView, id);
            if (countTextTwo == null) {
                break missingId;
            }

            // The fdr lookups start only after all sixteen count_text views were found. Example: a
            // tree missing fdr_five passes the sixteen count_text lookups and fdr_eight,
            // fdr_eleven and fdr_fifteen. Then id holds fdr_five, the lookup returns null, and the
            // throw reports a name ending in fdr_five.
            id = AppResources.id.fdr_eight;
            RelativeLayout fdrEight = ViewBindings.findChildViewById(rootView, id);
            if (fdrEight == null) {
                break missingId;
            }

            id = AppResources.id.fdr_eleven;
            RelativeLayout fdrEleven = ViewBindings.findChildViewById(rootView, id);
            if (fdrEleven == null) {
                break missingId;
            }

            id = AppResources.id.fdr_fifteen;
            RelativeLayout fdrFifteen = ViewBindings.findChildViewById(rootView, id);
            if (fdrFifteen == null) {
                break missingId;
            }

            id = AppResources.id.fdr_five;
            RelativeLayout fdrFive = ViewBindings.findChildViewById(rootView, id);
            if (fdrFive == null) {
                break missingId;
            }

            id = AppResources.id.fdr_four;
            RelativeLayout fdrFour = ViewBindings.findChildViewById(rootView, id);
            if (fdrFour == null) {
                break missingId;
            }

            id = AppResources.id.fdr_fourteen;
            RelativeLayout fdrFourteen = ViewBindings.findChildViewById(rootView, id);
            if (fdrFourteen == null) {
                break missingId;
            }

            id = AppResources.id.fdr_nine;
            RelativeLayout fdrNine = ViewBindings.findChildViewById(rootView, id);
            if (fdrNine == null) {
                break missingId;
            }

            id = AppResources.id.fdr_one;
            RelativeLayout fdrOne = ViewBindings.findChildViewById(rootView, id);
            if (fdrOne == null) {
                break missingId;
            }

            id = AppResources.id.fdr_seven;
            RelativeLayout fdrSeven = ViewBindings.findChildViewById(rootView, id);
            if (fdrSeven == null) {
                break missingId;
            }

            id = AppResources.id.fdr_six;
            RelativeLayout fdrSix = ViewBindings.findChildViewById(rootView, id);
            if (fdrSix == null) {
                break missingId;
            }

            id = AppResources.id.fdr_sixteen;
            RelativeLayout fdrSixteen = ViewBindings.findChildViewById(rootView, id);
            if (fdrSixteen == null) {
                break missingId;
            }

            id = AppResources.id.fdr_ten;
            RelativeLayout fdrTen = ViewBindings.findChildViewById(rootView, id);
            if (fdrTen == null) {
                break missingId;
            }

            id = AppResources.id.fdr_thirteen;
            RelativeLayout fdrThirteen = ViewBindings.findChildViewById(rootView, id);
            if (fdrThirteen == null) {
                break missingId;
            }

            id = AppResources.id.fdr_three;
            RelativeLayout fdrThree = ViewBindings.findChildViewById(rootView, id);
            if (fdrThree == null) {
                break missingId;
            }

            id = AppResources.id.fdr_twelve;
            RelativeLayout fdrTwelve = ViewBindings.findChildViewById(rootView, id);
            if (fdrTwelve == null) {
                break missingId;
            }

            id = AppResources.id.fdr_two;
            RelativeLayout fdrTwo = ViewBindings.findChildViewById(rootView, id);
            if (fdrTwo == null) {
                break missingId;
            }

            // ImageView lookups, 33rd to 48th in order. The same null-then-break pattern applies;
            // only the declared type of the result differs from the surrounding groups.
            id = AppResources.id.folder_icon_eight;
            ImageView folderIconEight = ViewBindings.findChildViewById(rootView, id);
            if (folderIconEight == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_eleven;
            ImageView folderIconEleven = ViewBindings.findChildViewById(rootView, id);
            if (folderIconEleven == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_fifteen;
            ImageView folderIconFifteen = ViewBindings.findChildViewById(rootView, id);
            if (folderIconFifteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_five;
            ImageView folderIconFive = ViewBindings.findChildViewById(rootView, id);
            if (folderIconFive == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_four;
            ImageView folderIconFour = ViewBindings.findChildViewById(rootView, id);
            if (folderIconFour == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_fourteen;
            ImageView folderIconFourteen = ViewBindings.findChildViewById(rootView, id);
            if (folderIconFourteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_nine;
            ImageView folderIconNine = ViewBindings.findChildViewById(rootView, id);
            if (folderIconNine == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_one;
            ImageView folderIconOne = ViewBindings.findChildViewById(rootView, id);
            if (folderIconOne == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_seven;
            ImageView folderIconSeven = ViewBindings.findChildViewById(rootView, id);
            if (folderIconSeven == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_six;
            ImageView folderIconSix = ViewBindings.findChildViewById(rootView, id);
            if (folderIconSix == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_sixteen;
            ImageView folderIconSixteen = ViewBindings.findChildViewById(rootView, id);
            if (folderIconSixteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_ten;
            ImageView folderIconTen = ViewBindings.findChildViewById(rootView, id);
            if (folderIconTen == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_thirteen;
            ImageView folderIconThirteen = ViewBindings.findChildViewById(rootView, id);
            if (folderIconThirteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_three;
            ImageView folderIconThree = ViewBindings.findChildViewById(rootView, id);
            if (folderIconThree == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_twelve;
            ImageView folderIconTwelve = ViewBindings.findChildViewById(rootView, id);
            if (folderIconTwelve == null) {
                break missingId;
            }

            id = AppResources.id.folder_icon_two;
            ImageView folderIconTwo = ViewBindings.findChildViewById(rootView, id);
            if (folderIconTwo == null) {
                break missingId;
            }

            // folder_name lookups start at the 49th position, after 16 count_text, 16 fdr and 16
            // folder_icon lookups.
            id = AppResources.id.folder_name_eight;
            TextView folderNameEight = ViewBindings.findChildViewById(rootView, id);
            if (folderNameEight == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_eleven;
            TextView folderNameEleven = ViewBindings.findChildViewById(rootView, id);
            if (folderNameEleven == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_fifteen;
            TextView folderNameFifteen = ViewBindings.findChildViewById(rootView, id);
            if (folderNameFifteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_five;
            TextView folderNameFive = ViewBindings.findChildViewById(rootView, id);
            if (folderNameFive == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_four;
            TextView folderNameFour = ViewBindings.findChildViewById(rootView, id);
            if (folderNameFour == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_fourteen;
            TextView folderNameFourteen = ViewBindings.findChildViewById(rootView, id);
            if (folderNameFourteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_nine;
            TextView folderNameNine = ViewBindings.findChildViewById(rootView, id);
            if (folderNameNine == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_one;
            TextView folderNameOne = ViewBindings.findChildViewById(rootView, id);
            if (folderNameOne == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_seven;
            TextView folderNameSeven = ViewBindings.findChildViewById(rootView, id);
            if (folderNameSeven == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_six;
            TextView folderNameSix = ViewBindings.findChildViewById(rootView, id);
            if (folderNameSix == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_sixteen;
            TextView folderNameSixteen = ViewBindings.findChildViewById(rootView, id);
            if (folderNameSixteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_ten;
            TextView folderNameTen = ViewBindings.findChildViewById(rootView, id);
            if (folderNameTen == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_thirteen;
            TextView folderNameThirteen = ViewBindings.findChildViewById(rootView, id);
            if (folderNameThirteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_three;
            TextView folderNameThree = ViewBindings.findChildViewById(rootView, id);
            if (folderNameThree == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_twelve;
            TextView folderNameTwelve = ViewBindings.findChildViewById(rootView, id);
            if (folderNameTwelve == null) {
                break missingId;
            }

            id = AppResources.id.folder_name_two;
            TextView folderNameTwo = ViewBindings.findChildViewById(rootView, id);
            if (folderNameTwo == null) {
                break missingId;
            }

            // folder_size lookups, 65th to 80th in order. A missing view here means every name,
            // icon, fdr and count_text view was already found.
            id = AppResources.id.folder_size_eight;
            TextView folderSizeEight = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeEight == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_eleven;
            TextView folderSizeEleven = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeEleven == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_fifteen;
            TextView folderSizeFifteen = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeFifteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_five;
            TextView folderSizeFive = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeFive == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_four;
            TextView folderSizeFour = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeFour == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_fourteen;
            TextView folderSizeFourteen = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeFourteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_nine;
            TextView folderSizeNine = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeNine == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_one;
            TextView folderSizeOne = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeOne == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_seven;
            TextView folderSizeSeven = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeSeven == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_six;
            TextView folderSizeSix = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeSix == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_sixteen;
            TextView folderSizeSixteen = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeSixteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_ten;
            TextView folderSizeTen = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeTen == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_thirteen;
            TextView folderSizeThirteen = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeThirteen == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_three;
            TextView folderSizeThree = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeThree == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_twelve;
            TextView folderSizeTwelve = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeTwelve == null) {
                break missingId;
            }

            id = AppResources.id.folder_size_two;
            TextView folderSizeTwo = ViewBindings.findChildViewById(rootView, id);
            if (folderSizeTwo == null) {
                break missingId;
            }

            // fourth_half is the 81st lookup. Alphabetical order places it between the folder_size
            // and ll_folder groups, not next to second_half and third_half.
            id = AppResources.id.fourth_half;
            LinearLayout fourthHalf = ViewBindings.findChildViewById(rootView, id);
            if (fourthHalf == null) {
                break missingId;
            }

            // ll_folder lookups, 82nd to 97th, all typed LinearLayout like the root.
            id = AppResources.id.ll_folder_eight;
            LinearLayout llFolderEight = ViewBindings.findChildViewById(rootView, id);
            if (llFolderEight == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_eleven;
            LinearLayout llFolderEleven = ViewBindings.findChildViewById(rootView, id);
            if (llFolderEleven == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_fifteen;
            LinearLayout llFolderFifteen = ViewBindings.findChildViewById(rootView, id);
            if (llFolderFifteen == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_five;
            LinearLayout llFolderFive = ViewBindings.findChildViewById(rootView, id);
            if (llFolderFive == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_four;
            LinearLayout llFolderFour = ViewBindings.findChildViewById(rootView, id);
            if (llFolderFour == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_fourteen;
            LinearLayout llFolderFourteen = ViewBindings.findChildViewById(rootView, id);
            if (llFolderFourteen == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_nine;
            LinearLayout llFolderNine = ViewBindings.findChildViewById(rootView, id);
            if (llFolderNine == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_one;
            LinearLayout llFolderOne = ViewBindings.findChildViewById(rootView, id);
            if (llFolderOne == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_seven;
            LinearLayout llFolderSeven = ViewBindings.findChildViewById(rootView, id);
            if (llFolderSeven == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_six;
            LinearLayout llFolderSix = ViewBindings.findChildViewById(rootView, id);
            if (llFolderSix == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_sixteen;
            LinearLayout llFolderSixteen = ViewBindings.findChildViewById(rootView, id);
            if (llFolderSixteen == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_ten;
            LinearLayout llFolderTen = ViewBindings.findChildViewById(rootView, id);
            if (llFolderTen == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_thirteen;
            LinearLayout llFolderThirteen = ViewBindings.findChildViewById(rootView, id);
            if (llFolderThirteen == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_three;
            LinearLayout llFolderThree = ViewBindings.findChildViewById(rootView, id);
            if (llFolderThree == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_twelve;
            LinearLayout llFolderTwelve = ViewBindings.findChildViewById(rootView, id);
            if (llFolderTwelve == null) {
                break missingId;
            }

            id = AppResources.id.ll_folder_two;
            LinearLayout llFolderTwo = ViewBindings.findChildViewById(rootView, id);
            if (llFolderTwo == null) {
                break missingId;
            }

            // second_half is the 98th lookup.
            id = AppResources.id.second_half;
            LinearLayout secondHalf = ViewBindings.findChildViewById(rootView, id);
            if (secondHalf == null) {
                break missingId;
            }

            // third_half is the last of the 99 lookups. If it is found, every required view exists
            // and control reaches the return.
            id = AppResources.id.third_half;
            LinearLayout thirdHalf = ViewBindings.findChildViewById(rootView, id);
            if (thirdHalf == null) {
                break missingId;
            }

            // The root cast happens only here, after every child was found. So a root that is not
            // a LinearLayout but has all ids present fails with ClassCastException, not with the
            // missing-view message. Arguments must keep the constructor's order exactly, or
            // neighbours of the same type would be swapped without any error.
            return new FolderItemsBinding((LinearLayout) rootView, countTextEight, countTextEleven,
                    countTextFifteen, countTextFive, countTextFour, countTextFourteen, countTextNine,
                    countTextOne, countTextSeven, countTextSix, countTextSixteen, countTextTen,
                    countTextThirteen, countTextThree, countTextTwelve, countTextTwo, fdrEight,
                    fdrEleven, fdrFifteen, fdrFive, fdrFour, fdrFourteen, fdrNine, fdrOne, fdrSeven,
                    fdrSix, fdrSixteen, fdrTen, fdrThirteen, fdrThree, fdrTwelve, fdrTwo,
                    folderIconEight, folderIconEleven, folderIconFifteen, folderIconFive,
                    folderIconFour, folderIconFourteen, folderIconNine, folderIconOne,
                    folderIconSeven, folderIconSix, folderIconSixteen, folderIconTen,
                    folderIconThirteen, folderIconThree, folderIconTwelve, folderIconTwo,
                    folderNameEight, folderNameEleven, folderNameFifteen, folderNameFive,
                    folderNameFour, folderNameFourteen, folderNameNine, folderNameOne,
                    folderNameSeven, folderNameSix, folderNameSixteen, folderNameTen,
                    folderNameThirteen, folderNameThree, folderNameTwelve, folderNameTwo,
                    folderSizeEight, folderSizeEleven, folderSizeFifteen, folderSizeFive,
                    folderSizeFour, folderSizeFourteen, folderSizeNine, folderSizeOne,
                    folderSizeSeven, folderSizeSix, folderSizeSixteen, folderSizeTen,
                    folderSizeThirteen, folderSizeThree, folderSizeTwelve, folderSizeTwo,
                    fourthHalf, llFolderEight, llFolderEleven, llFolderFifteen, llFolderFive,
                    llFolderFour, llFolderFourteen, llFolderNine, llFolderOne, llFolderSeven,
                    llFolderSix, llFolderSixteen, llFolderTen, llFolderThirteen, llFolderThree,
                    llFolderTwelve, llFolderTwo, secondHalf, thirdHalf);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name in Android's package:type/entry form, so the message is readable. Since it
        // runs only on this failure path, a successful bind does no name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind and of both inflate overloads receive this NullPointerException for a
        // missing view. bind throws rather than returning null, so its @NonNull return holds on
        // every normal exit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout with no parent and does not attach it. With no parent at inflation, the
     * inflater applies no layout params to the root from a parent.
     */
    @NonNull
    public static FolderItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false. That is the only combination where
        // a null parent is valid, because addView is then skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates AppResources.layout.folder_items and binds it. parent may be null only when
     * attachToParent is false, because addView is called on it otherwise. Exceptions from bind
     * pass through unchanged. When attachToParent is true, the root is already added to parent
     * before bind runs.
     */
    @NonNull
    public static FolderItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. With false the inflater returns
        // the layout's own root rather than parent, which is what bind needs, while a non-null
        // parent still supplies layout params for that root.
        View root = inflater.inflate(AppResources.layout.folder_items, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's root view rather
        // than at the parent.
        if (attachToParent) {
            // addView appends root as the last child of parent, keeping the layout params it got
            // during inflation.
            parent.addView(root);
        }
        // bind receives the inflated root, so the root cast and the 99 lookups work the same as
        // for a tree bound directly.
        return bind(root);
    }
}
