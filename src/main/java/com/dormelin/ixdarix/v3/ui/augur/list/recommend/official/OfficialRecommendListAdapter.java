package com.dormelin.ixdarix.v3.ui.augur.list.recommend.official;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.ui.augur.AugurCertificateListAdapter;
import com.dormelin.ixdarix.v3.util.IxdaRixUtils;
import com.dormelin.ixdarix.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Two row kinds: HEADER_ITEM, whose data is a drawable resource id, and AUGUR_ITEM, whose data is
 * an Augur.
 */
class OfficialRecommendListAdapter extends BaseMultiItemQuickAdapter<OfficialRecommendListItem, BaseViewHolder> {
  public static final int HEADER_ITEM = 1;
  public static final int AUGUR_ITEM = 2;

  private final int questionType;
  private final TarotResult tarotResult;

  public OfficialRecommendListAdapter(int questionType, TarotResult tarotResult) {
    super(new ArrayList<>());
    this.questionType = questionType;
    this.tarotResult = tarotResult;
    addItemType(HEADER_ITEM, R.layout.item_official_recommended_list_top_banner);
    addItemType(AUGUR_ITEM, R.layout.item_official_recommended_list_augur);
  }

  @Override
  public void convert(BaseViewHolder helper, OfficialRecommendListItem item) {
    switch (helper.getItemViewType()) {
      case OfficialRecommendListAdapter.AUGUR_ITEM:
        Augur augur = (Augur) item.getData();
        TextView followButton = helper.getView(R.id.follow_button);
        if (augur.getFollowStatus() == 1) {
          followButton.setText(R.string.format_already_follow);
          followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_following, 0, 0, 0);
        } else {
          followButton.setText(R.string.follow);
          followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_follow, 0, 0, 0);
        }

        // The self-recommend label is hidden when the status is 1 and shown for any other value.
        helper
            .setText(R.id.augur_user_name, augur.getNickname())
            .addOnClickListener(R.id.follow_button)
            .addOnClickListener(R.id.augur_image)
            .setGone(R.id.recommend_oneself_text_view, 1 == augur.getRecommendOneselfStatus());

        // Rows are recycled, so the nested certificate list is set up once per view and later only
        // gets new data. Adding the divider again on every bind would stack the spacing.
        final RecyclerView certificatesRecyclerView = helper.getView(R.id.certificates_recycler_view);
        AugurCertificateListAdapter adapter = (AugurCertificateListAdapter) certificatesRecyclerView.getAdapter();
        List certificates = IxdaRixUtils.parseCertificates(augur.getCertificate());
        if (null == adapter) {
          Context context = helper.itemView.getContext();
          certificatesRecyclerView.setLayoutManager(new FlexboxLayoutManager(context));
          Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_transparent_8dp);
          DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider).setOrientation(LinearLayoutManager.HORIZONTAL);
          certificatesRecyclerView.addItemDecoration(dividerItemDecoration);
          certificatesRecyclerView.setAdapter(new AugurCertificateListAdapter(certificates));
        } else {
          adapter.setNewData(certificates);
        }

        Context context = helper.itemView.getContext();
        // Only types 1, 2 and 4 set a price; any other type leaves whatever a recycled row showed
        // before.
        switch (questionType) {
          case 1:
            helper.setText(R.id.price_text_view, context.getString(R.string.format_augur_tarot_astro_dice_price_per_question, augur.getAstroDicePrice()));
            break;

          case 2:
            String price;
            // The tarot price depends on the number of cards drawn. Four cards use the 4–5 price,
            // and 10 or more (and also 0) fall to the default. This reads tarotResult, which is
            // only passed in for tarot types.
            switch (tarotResult.getCardCount()) {
              case 1:
              case 2:
              case 3:
                price = augur.getTarot1With3CardsPrice();
                break;

              case 4:
              case 5:
                price = augur.getTarot4With5CardsPrice();
                break;

              case 6:
              case 7:
                price = augur.getTarot6With7CardsPrice();
                break;

              case 8:
              case 9:
                price = augur.getTarot8With9CardsPrice();
                break;

              default:
                price = augur.getTarot9MoreThanCardsPrice();
                break;
            }

            helper.setText(R.id.price_text_view, context.getString(R.string.format_augur_tarot_astro_dice_price_per_question, price));
            break;

          case 4:
            // Lenormand has an extra 10–12 tier, so 12 cards use the 10–12 price and only 13 or
            // more use the default.
            switch (tarotResult.getCardCount()) {
              case 1:
              case 2:
              case 3:
                price = augur.getLenormand1With3CardsPrice();
                break;

              case 4:
              case 5:
                price = augur.getLenormand4With5CardsPrice();
                break;

              case 6:
              case 7:
                price = augur.getLenormand6With7CardsPrice();
                break;

              case 8:
              case 9:
                price = augur.getLenormand8With9CardsPrice();
                break;

              case 10:
              case 11:
              case 12:
                price = augur.getLenormand10With12CardsPrice();
                break;

              default: {
                price = augur.getLenormand12MoreThanCardsPrice();
                break;
              }
            }

            helper.setText(R.id.price_text_view, context.getString(R.string.format_augur_tarot_astro_dice_price_per_question, price));
            break;
        }
        break;

      case OfficialRecommendListAdapter.HEADER_ITEM:
        // The header's data is the drawable id boxed as Integer when the list is built.
        helper.setImageResource(R.id.top_banner, (Integer) item.getData());
        break;
    }
  }
}
