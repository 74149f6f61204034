/*
 * Chooses which ViewModelStoreOwner backs a ViewModelProvider: the fragment itself, its parent,
 * its grandparent, or the host activity. The choice is an OwnerType whose name is stored under
 * KEY_VIEW_MODEL_STORE_OWNER. putOwner writes it, and it is read back from a Bundle by
 * restoreOwner or, in createArgsProvider, from the SavedStateHandle of a ViewModelStoreHolder
 * seeded with the arguments. createProviderForOwner turns the type into an ancestor depth for
 * createAncestorProvider, or into an activity-scoped provider.
 */
package app.ads.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelUtils {
   public static void putOwner(Bundle bundle, OwnerType ownerType) {
      bundle.putString("KEY_VIEW_MODEL_STORE_OWNER", ownerType.name);
   }

   public static OwnerType restoreOwner(Bundle bundle) {
      // A null bundle and a missing or unknown name both yield SELF.
      OwnerType ownerType = OwnerType.SELF;
      if (bundle != null) {
         return OwnerType.fromName(
               bundle.getString("KEY_VIEW_MODEL_STORE_OWNER"),
               ownerType
         );
      }
      return ownerType;
   }

   public static OwnerType getChildOwner(OwnerType owner) {
      // Gives the owner a child fragment uses to reach the same store, one level further up: SELF
      // becomes PARENT and PARENT becomes GRAND_PARENT, while ACTIVITY stays. GRAND_PARENT has no
      // further level and throws.
      if (OwnerType.SELF.equals(owner)) {
         return OwnerType.PARENT;
      }
      if (OwnerType.PARENT.equals(owner)) {
         return OwnerType.GRAND_PARENT;
      }
      if (OwnerType.ACTIVITY.equals(owner)) {
         return OwnerType.ACTIVITY;
      }
      throw new IllegalStateException("do not support get owner for child of thisOwner " + owner);
   }

   public static ViewModelProvider createArgsProvider(Fragment fragment, Bundle args) {
      OwnerType ownerType = OwnerType.SELF;
      Log.d(TAG_VIEW_MODEL, "args:" + args);
      // The holder comes from the fragment's own store with its handle seeded from args, so a name
      // put there by putOwner is found; if the key is absent, the null name falls back to SELF.
      // The stored value must be a String for the cast.
      return createProviderForOwner(
            fragment,
            args,
            OwnerType.fromName(
                  (String) createAncestorProvider(fragment, args, 0)
                              .get(ViewModelStoreHolder.class)
                              .store
                              .getLiveData("KEY_VIEW_MODEL_STORE_OWNER")
                              .getValue(),
                              ownerType
            )
      );
   }

   public static ViewModelProvider createFragmentProvider(Fragment fragment, Bundle args) {
      // Scoped to the host activity, not the fragment, which is what the ACTIVITY owner needs. It
      // uses the same activity store as createActivityProvider.
      FragmentActivity activity = fragment.requireActivity();
      return new ViewModelProvider(activity, new SavedStateViewModelFactory(activity.getApplication(), activity, args));
   }

   public static ViewModelProvider createActivityProvider(FragmentActivity activity, Bundle bundle) {
      return new ViewModelProvider(activity, new SavedStateViewModelFactory(activity.getApplication(), activity, bundle));
   }

   /**
    * The same provider as createActivityProvider, under the name some callers use.
    */
   public static ViewModelProvider createProvider(FragmentActivity activity, Bundle bundle) {
      return createActivityProvider(activity, bundle);
   }

   public static ViewModelProvider createAncestorProvider(Fragment fragment, Bundle args, int level) {
      // level counts steps up the parent chain: 0 is the fragment, 1 its parent, 2 its
      // grandparent. With level 2 on a fragment whose parent has no parent, the second step finds
      // null and throws.
      if (level < 0) {
         throw new IllegalStateException("seniority must equals or greater than 0 current seniority:" + level);
      }
      Fragment currentFragment = fragment;
      for (int i = 0; i < level; i++) {
         currentFragment = currentFragment.getParentFragment();
         if (currentFragment == null) {
            throw new IllegalStateException("parent of " + fragment + " should not be null");
         }
      }
      return new ViewModelProvider(
            currentFragment,
            new SavedStateViewModelFactory(
                  currentFragment.requireActivity().getApplication(),
                  currentFragment,
                  args
            )
      );
   }

   public static ViewModelProvider createProviderForOwner(Fragment repositoryStoreOwner, Bundle args, OwnerType ownerType) {
      Log.d(TAG_VIEW_MODEL, "fragment " + repositoryStoreOwner + " owner:" + ownerType.name);
      // These checks use identity, since OwnerType does not override equals, so only the four
      // constants match. An OwnerType made with the public constructor reaches the final throw
      // even if its name equals one of theirs.
      if (OwnerType.ACTIVITY.equals(ownerType)) {
         Log.d(TAG_VIEW_MODEL, "auto owner activity");
         return createFragmentProvider(repositoryStoreOwner, args);
      } else if (OwnerType.PARENT.equals(ownerType)) {
         Log.d(TAG_VIEW_MODEL, "auto owner parent");
         return createAncestorProvider(repositoryStoreOwner, args, 1);
      } else if (OwnerType.SELF.equals(ownerType)) {
         return createAncestorProvider(repositoryStoreOwner, args, 0);
      } else if (OwnerType.GRAND_PARENT.equals(ownerType)) {
         return createAncestorProvider(repositoryStoreOwner, args, 2);
      } else {
         throw new IllegalStateException("no provider for owner " + ownerType);
      }
   }

   public static final class OwnerType {
      public static final OwnerType SELF;
      public static final OwnerType PARENT;
      public static final OwnerType GRAND_PARENT;
      public static final OwnerType ACTIVITY;
      public static final OwnerType[] VALUES;
      public String name;

      public OwnerType(String name) {
         this.name = name;
      }

      public static OwnerType fromName(String name, OwnerType backup) {

         OwnerType ownerType = null;

         // Returns the first entry of VALUES whose name matches. A null name matches none, so the
         // backup is returned.
         OwnerType[] values = VALUES;
         for (int i = 0; i < values.length; i++) {
            OwnerType type = values[i];
            if (type.name.equals(name)) {
               ownerType = type;
               break;
            }
         }

         return ownerType != null ? ownerType : backup;
      }

      @Override
      public final String toString() {
         // Appends an underscore and the name to Object's default class-and-hash text.
         return super.toString() + "_" + name;
      }

      static {
         SELF = new OwnerType("SELF");
         PARENT = new OwnerType("PARENT");
         GRAND_PARENT = new OwnerType("GRAND_PARENT");
         ACTIVITY = new OwnerType("ACTIVITY");
         VALUES = new OwnerType[]{SELF, PARENT, ACTIVITY, GRAND_PARENT};
      }
   }

   private static final String TAG_VIEW_MODEL = "ViewModelUtils";

   /**
    * Wraps the SavedStateHandle that SavedStateViewModelFactory hands to this constructor, so
    * callers can read saved entries such as the owner name.
    */
   public static final class ViewModelStoreHolder extends ViewModel {
      public SavedStateHandle store;

      public ViewModelStoreHolder(SavedStateHandle store) {
         super();
         this.store = store;
      }
   }
}
