// Stand-in for MVVMHabit's BaseFragment (me.goldze.mvvmhabit.base): inflates the data binding, builds
// and binds the view model, runs the init hooks, and is the Rx lifecycle provider of its view model.
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment
        implements LifecycleProvider<FragmentEvent> {
    protected V binding;
    protected VM viewModel;
    private ProgressDialog dialog;

    /**
     * The subject is fed only from the fragment's Lifecycle, so ATTACH, CREATE_VIEW, DESTROY_VIEW
     * and DETACH never arrive here, unlike RxLifecycle's RxFragment, which emits all ten
     * FragmentEvents.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    // Lifecycle.Event ON_CREATE..ON_DESTROY map onto the FragmentEvent of the same name.
    private final LifecycleEventObserver lifecycleEvents =
            (source, event) -> lifecycleSubject.onNext(FragmentEvent.valueOf(event.name().substring(3)));

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getLifecycle().addObserver(lifecycleEvents);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) new ViewModelProvider(this).get(BaseActivity.viewModelClass(getClass()));
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
        // As in BaseActivity, only the start-activity event is observed, unlike MVVMHabit, whose
        // fragment also reacts to its view model's dialog and finish events.
        viewModel.getUC().startActivityEvent.observe(getViewLifecycleOwner(), clz -> startActivity((Class<?>) clz));
        initData();
        initViewObservable();
    }

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void showDialog(String title) {
        if (dialog == null) {
            dialog = new ProgressDialog(requireContext());
        }
        dialog.setMessage(title);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    public void startContainerActivity(String canonicalName) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        startActivity(intent);
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // A subscription bound in onViewCreated sees CREATE as the latest event and so runs until
        // DESTROY, where RxFragment would have emitted CREATE_VIEW and ended it at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
