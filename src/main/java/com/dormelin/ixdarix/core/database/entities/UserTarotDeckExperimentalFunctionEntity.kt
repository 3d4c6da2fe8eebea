package com.dormelin.ixdarix.core.database.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunctionType

/**
 * User tarot deck experimental function entity.
 * 用户塔罗牌组实验性功能实体类
 *
 * @property id 实验性功能的唯一标识符
 * @property type 实验性功能类型
 * @property resourceUri 资源文件URI地址
 * @property scale 缩放比例
 * @property isValid 实验性功能是否有效
 * @property isLoop 是否循环
 */
@Entity(tableName = "user_tarot_deck_experimental_function")
data class UserTarotDeckExperimentalFunctionEntity(
    @PrimaryKey
    val id: String,
    val type: TarotExperimentalFunctionType,
    @ColumnInfo(name = "resource_uri")
    val resourceUri: Uri,
    val scale: Double,
    @ColumnInfo(name = "is_valid")
    val isValid: Boolean,
    @ColumnInfo(name = "is_loop")
    val isLoop: Boolean,
)
