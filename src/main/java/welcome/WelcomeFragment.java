/*
 * Reports that paging may go on through two paths, because a pager page can become visible before
 * or after it resumes. onResume covers a page that was already the visible one, and
 * setUserVisibleHint covers a page swiped to while it is resumed. Either way the listener hears
 * true.
 */
package welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelvino.obscalc.R;

import listeners.PagingListener;

/**
 * First intro page. Nothing is asked here, so it unlocks paging whenever it is shown.
 */
public class WelcomeFragment extends Fragment {

    private PagingListener pagingListener;

    public static WelcomeFragment newInstance(PagingListener listener) {
        WelcomeFragment fragment = new WelcomeFragment();
        // Kept in a field, not in the arguments Bundle; setListener can replace it later.
        fragment.pagingListener = listener;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getUserVisibleHint()) {
            pagingListener.onPagingChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser && isResumed()) {
            pagingListener.onPagingChanged(true);
        }
    }

    public void setListener(PagingListener listener) {
        pagingListener = listener;
    }
}
