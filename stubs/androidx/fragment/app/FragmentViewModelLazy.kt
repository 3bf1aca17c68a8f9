// Stand-in for viewModels() of androidx.fragment:fragment-ktx (the registry serves no fragment-ktx
// that matches the build's fragment 1.5.4): the fragment's own view model, made on first use by
// its default factory and kept in its ViewModelStore, so it outlives a recreated view.
package androidx.fragment.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

inline fun <reified VM : ViewModel> Fragment.viewModels(): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
