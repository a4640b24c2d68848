/*
 * Builds a fixed list of four offer items in display order. Each has its own drawable icon, a name
 * and a description that ends with the currency name read from the given context's resources.
 */
package torrevel.com.newprojectminting.services;

import android.content.Context;

import java.util.ArrayList;

import motex.extratime.utilization.poolsforcrypto.R;
import torrevel.com.newprojectminting.c.ItemInfo;

public class OfferFactory {

  public static ArrayList<ItemInfo> createOffers(Context context) {
    // A new list is built on every call, so a caller can change it without affecting later calls.
    ArrayList<ItemInfo> offers = new ArrayList<>();

    ItemInfo offer = new ItemInfo();
    offer.setIcon(R.drawable.icon_offer);
    offer.setName("Task 1");
    // The currency name comes from string resources, so the context must be non-null and the text
    // follows the resource configuration.
    offer.setDescription("Watch promotion video to complete offer to get 300.0 " + context.getString(R.string.currency_name));
    offers.add(offer);

    offer = new ItemInfo();
    offer.setIcon(R.drawable.icon_offer1);
    offer.setName("Task 2");
    offer.setDescription("Watch promotion video to complete offer to get 300.0 " + context.getString(R.string.currency_name));
    offers.add(offer);

    offer = new ItemInfo();
    offer.setIcon(R.drawable.icon_offer2);
    offer.setName("Offer 3");
    offer.setDescription("Watch promotion video to complete offer to get 300.0 " + context.getString(R.string.currency_name));
    offers.add(offer);

    offer = new ItemInfo();
    offer.setIcon(R.drawable.icon_offer3);
    offer.setName("Task 4");
    offer.setDescription("Watch promotion video to complete offer to get 300.0 " + context.getString(R.string.currency_name));
    offers.add(offer);

    return offers;
  }

}
