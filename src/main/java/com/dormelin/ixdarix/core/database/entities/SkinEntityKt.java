/*
 * Converts skins between the domain Skin model and the SkinEntity database record, copying every
 * field one to one in both directions.
 */
package com.dormelin.ixdarix.core.database.entities;

import com.dormelin.ixdarix.core.model.skin.Skin;

public final class SkinEntityKt {

    /**
     * Arguments follow the SkinEntity constructor's parameter order, so a field added to either
     * type must also be added here and in asExternalModel, in the same position.
     */
    public static final SkinEntity asEntity(Skin skin) {
        return new SkinEntity(
                skin.getId(),
                skin.getName(),
                skin.getSkinCategory(),
                skin.getSkinType(),
                skin.getImageUrl(),
                skin.getPrice(),
                skin.getPaymentMethod(),
                skin.getDefaultSkin(),
                skin.getOwned()
        );
    }

    public static final Skin asExternalModel(SkinEntity skinEntity) {
        return new Skin(
                skinEntity.getId(),
                skinEntity.getName(),
                skinEntity.getSkinCategory(),
                skinEntity.getSkinType(),
                skinEntity.getImageUrl(),
                skinEntity.getPrice(),
                skinEntity.getPaymentMethod(),
                skinEntity.getDefaultSkin(),
                skinEntity.getOwned()
        );
    }
}
