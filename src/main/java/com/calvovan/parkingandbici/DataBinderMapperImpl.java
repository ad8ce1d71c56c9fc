/*
 * Maps six layout resources to their generated binding classes, and maps tag strings and bindable
 * ids back to layouts and names. getDataBinder turns a layout id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against one expected string before
 * building the binding. getLayoutId uses InnerLayoutIdLookup to go from tag to layout id, and
 * convertBrIdToString uses InnerBrLookup to turn bindable ids into names. The tag strings in
 * getDataBinder and InnerLayoutIdLookup must stay in step, as must the names in InnerBrLookup and
 * BR.
 */
package com.calvovan.parkingandbici;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvovan.parkingandbici.databinding.FragmentListBindingImpl;
import com.calvovan.parkingandbici.databinding.ItemAvailabilityBindingImpl;
import com.calvovan.parkingandbici.databinding.ItemBikeBindingImpl;
import com.calvovan.parkingandbici.databinding.ItemParkingBindingImpl;
import com.calvovan.parkingandbici.databinding.ItemRecommendedBindingImpl;
import com.calvovan.parkingandbici.databinding.ItemTaxiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_FRAGMENTLIST = 1;

  private static final int LAYOUT_ITEMAVAILABILITY = 2;

  private static final int LAYOUT_ITEMBIKE = 3;

  private static final int LAYOUT_ITEMPARKING = 4;

  private static final int LAYOUT_ITEMRECOMMENDED = 5;

  private static final int LAYOUT_ITEMTAXI = 6;

  /**
   * Keyed by layout resource id and sized for the six layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.parkingandbici.R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.parkingandbici.R.layout.item_availability, LAYOUT_ITEMAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.parkingandbici.R.layout.item_bike, LAYOUT_ITEMBIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.parkingandbici.R.layout.item_parking, LAYOUT_ITEMPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.parkingandbici.R.layout.item_recommended, LAYOUT_ITEMRECOMMENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.parkingandbici.R.layout.item_taxi, LAYOUT_ITEMTAXI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_bike gives 3, the tag must then be "layout/item_bike_0", and an
    // ItemBikeBindingImpl is returned; an unregistered layout gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view of a known layout that has no tag cannot be matched, so it throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; any other tag for a known layout throws
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABILITY: {
          if ("layout/item_availability_0".equals(tag)) {
            return new ItemAvailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_availability is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIKE: {
          if ("layout/item_bike_0".equals(tag)) {
            return new ItemBikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bike is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARKING: {
          if ("layout/item_parking_0".equals(tag)) {
            return new ItemParkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDED: {
          if ("layout/item_recommended_0".equals(tag)) {
            return new ItemRecommendedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommended is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAXI: {
          if ("layout/item_taxi_0".equals(tag)) {
            return new ItemTaxiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_taxi is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and every path that does not throw returns null, so no
    // binding is built from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0, the same value used for absent layouts in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, so unknown ids give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The only dependency reported is the base adapters mapper from the data binding library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so the table is built on first access, when its static initializer
   * runs; the ids mirror the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "freePlace");
      sKeys.put(2, "parking");
      sKeys.put(3, "recommended");
      sKeys.put(4, "station");
      sKeys.put(5, "taxiStop");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder; it is also built lazily, on the first call to
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_list_0", com.calvovan.parkingandbici.R.layout.fragment_list);
      sKeys.put("layout/item_availability_0", com.calvovan.parkingandbici.R.layout.item_availability);
      sKeys.put("layout/item_bike_0", com.calvovan.parkingandbici.R.layout.item_bike);
      sKeys.put("layout/item_parking_0", com.calvovan.parkingandbici.R.layout.item_parking);
      sKeys.put("layout/item_recommended_0", com.calvovan.parkingandbici.R.layout.item_recommended);
      sKeys.put("layout/item_taxi_0", com.calvovan.parkingandbici.R.layout.item_taxi);
    }
  }
}
