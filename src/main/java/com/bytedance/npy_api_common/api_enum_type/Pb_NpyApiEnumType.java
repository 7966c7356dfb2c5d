/*
 * Maps integer codes to nested enums and back, one enum per kind of field, from function and
 * coupon states to grades and business lines. Each enum keeps its number in a private field set by
 * its constructor. getValue returns that number, and findByValue maps a number back to a constant
 * through a switch. Gson reads and writes each numbered constant as the decimal string in its
 * @SerializedName. Every enum also declares UNRECOGNIZED with -1: getValue throws for it, and
 * findByValue returns null for any unlisted number, -1 included. Each code appears in four places
 * per constant (constructor argument, annotation, _VALUE field and case label), and all four must
 * change together.
 */
package com.bytedance.npy_api_common.api_enum_type;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * Acts only as a namespace. It declares no fields or methods of its own, and nested enums are
 * static by language rule, so callers write Pb_NpyApiEnumType.FunctionStatus without any instance,
 * and final stops subclassing.
 */
public final class Pb_NpyApiEnumType {

    /**
     * 功能状态
     */
    @RpcKeep
    public enum FunctionStatus {
        /**
         * The annotation makes Gson write and read this constant as the JSON string "0" rather
         * than its Java name. This number, the constructor argument, the _VALUE field and the case
         * label in findByValue must all stay identical.
         */
        @SerializedName("0")
        function_status_unknown(0), // 默认值
        @SerializedName("1")
        function_status_close(1),   // 关闭
        @SerializedName("2")
        function_status_experiment(2),  // 实验中
        @SerializedName("3")
        function_status_open(3),
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of the constructor numbers. They can serve as case labels in a
         * switch over a raw int, where a getValue() call is not a constant expression. They are
         * not read by findByValue, which uses literals, so they must be edited by hand alongside
         * the constants.
         */
        public static final int function_status_unknown_VALUE = 0;
        public static final int function_status_close_VALUE = 1;
        public static final int function_status_experiment_VALUE = 2;
        public static final int function_status_open_VALUE = 3;

        /**
         * Returns the number, e.g. function_status_experiment.getValue() is 2. Calling it on
         * UNRECOGNIZED throws IllegalArgumentException, so code that may hold that constant must
         * test for it before asking for a number.
         */
        public final int getValue() {
            // Identity comparison is enough because each enum constant exists exactly once per
            // class loader.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Reverse of getValue through a plain switch: findByValue(3) gives function_status_open.
         * Any unlisted number, such as 4 or -1, gives null, so callers must null-check before
         * switching on the result, since a switch on a null enum throws NullPointerException.
         */
        public static FunctionStatus findByValue(int value) {
            switch (value) {
                case 0: return function_status_unknown;
                case 1: return function_status_close;
                case 2: return function_status_experiment;
                case 3: return function_status_open;
                // Returns null rather than UNRECOGNIZED, so the two ways of meeting an unknown
                // code stay distinct: null from this lookup, UNRECOGNIZED only where a caller
                // assigns it.
                default: return null;
            }
        }

        /**
         * Set once by the constructor from the number in each constant's declaration. UNRECOGNIZED
         * holds -1 here, but getValue never hands it out.
         */
        private final int value;

        /**
         * Enum constructors are private by language rule, and this one runs once per constant
         * while the enum class initializes.
         */
        private FunctionStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 功能类型
     */
    @RpcKeep
    public enum FunctionType {
        /**
         * Only two real codes exist, so Gson maps the JSON strings "0" and "1" and nothing else. A
         * new kind needs a constant, an annotation, a _VALUE field and a case added together.
         */
        @SerializedName("0")
        function_type_unknown(0), // 默认值
        @SerializedName("1")
        function_type_museum(1),   // 科技馆
        /**
         * Marks numbers this enum does not know. A caller can assign it, but cannot read a number
         * back from it through getValue.
         */
        UNRECOGNIZED(-1);

        public static final int function_type_unknown_VALUE = 0;
        public static final int function_type_museum_VALUE = 1;

        /**
         * function_type_museum.getValue() returns 1. The check runs before the field read, so the
         * -1 stored for UNRECOGNIZED is never returned.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) returns function_type_museum and findByValue(2) returns null. A caller
         * that wants UNRECOGNIZED for unknown numbers must substitute it for the null.
         */
        public static FunctionType findByValue(int value) {
            switch (value) {
                case 0: return function_type_unknown;
                case 1: return function_type_museum;
                default: return null;
            }
        }

        private final int value;

        private FunctionType(int value) {
            this.value = value;
        }
    }

    /**
     * 布置建筑类型枚举
     */
    @RpcKeep
    public enum PlaceBuildingType {
        /**
         * Codes run from 0 to 4 with no gaps, so each numbered constant's ordinal happens to equal
         * its value. findByValue still uses explicit cases, which would keep working if the
         * declaration order changed.
         */
        @SerializedName("0")
        place_building_type_unknown(0),// 默认值
        @SerializedName("1")
        place_building_type_add_new(1),// 新增建筑
        @SerializedName("2")
        place_building_type_remove(2),// 删除建筑
        @SerializedName("3")
        place_building_type_replace(3),// 替换建筑
        @SerializedName("4")
        place_building_type_drag(4),  // 拖动建筑位置
        /**
         * Declared last, so the numbered constants keep ordinals 0 to 4. It is the only constant
         * here whose getValue call throws.
         */
        UNRECOGNIZED(-1);

        /**
         * place_building_type_drag_VALUE is 4, the highest code. Adding a kind at 5 means adding a
         * field here as well as a case below.
         */
        public static final int place_building_type_unknown_VALUE = 0;
        public static final int place_building_type_add_new_VALUE = 1;
        public static final int place_building_type_remove_VALUE = 2;
        public static final int place_building_type_replace_VALUE = 3;
        public static final int place_building_type_drag_VALUE = 4;

        /**
         * place_building_type_drag.getValue() returns 4, and
         * place_building_type_unknown.getValue() returns 0 without throwing. Only UNRECOGNIZED
         * fails.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(4) gives place_building_type_drag and findByValue(5) gives null. The switch
         * is the only reverse mapping, because the enum keeps no lookup table.
         */
        public static PlaceBuildingType findByValue(int value) {
            switch (value) {
                case 0: return place_building_type_unknown;
                case 1: return place_building_type_add_new;
                case 2: return place_building_type_remove;
                case 3: return place_building_type_replace;
                case 4: return place_building_type_drag;
                default: return null;
            }
        }

        private final int value;

        private PlaceBuildingType(int value) {
            this.value = value;
        }
    }

    /**
     * 建筑类型
     */
    @RpcKeep
    public enum BuildingCategory {
        /**
         * Codes jump from 0 to 9, so ordinal and value differ: museum_building_category_chinese
         * has ordinal 1 but value 9. Code that sends a category must use getValue, never
         * ordinal().
         */
        @SerializedName("0")
        museum_building_category_unknown(0),    // 默认值
        @SerializedName("9")
        museum_building_category_chinese(9),    // 中国风
        @SerializedName("10")
        museum_building_category_europe(10),    // 欧洲风
        @SerializedName("11")
        museum_building_category_other(11),     // 其它风格建筑
        /**
         * Ordinal 4 yet value -1. As with the sparse constants above it, its number has nothing to
         * do with its position.
         */
        UNRECOGNIZED(-1);

        /**
         * The gap between 0 and 9 shows here too. No field exists for 1 to 8, and findByValue has
         * no case for them.
         */
        public static final int museum_building_category_unknown_VALUE = 0;
        public static final int museum_building_category_chinese_VALUE = 9;
        public static final int museum_building_category_europe_VALUE = 10;
        public static final int museum_building_category_other_VALUE = 11;

        /**
         * museum_building_category_europe.getValue() returns 10, not its ordinal 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Only 0, 9, 10 and 11 resolve. findByValue(1) through findByValue(8), and
         * findByValue(12), all return null.
         */
        public static BuildingCategory findByValue(int value) {
            switch (value) {
                case 0: return museum_building_category_unknown;
                case 9: return museum_building_category_chinese;
                case 10: return museum_building_category_europe;
                case 11: return museum_building_category_other;
                default: return null;
            }
        }

        /**
         * Holds the sparse code, e.g. 11 for museum_building_category_other, independent of
         * declaration order.
         */
        private final int value;

        private BuildingCategory(int value) {
            this.value = value;
        }
    }

    /**
     * 背景图片类型
     */
    @RpcKeep
    public enum MuseumBackgroundImageType {
        /**
         * Gson emits "1" for museum_background_image_type_default. A payload carrying any string
         * other than "0" or "1" matches no numbered constant.
         */
        @SerializedName("0")
        museum_background_image_type_unknown(0),    //默认值
        @SerializedName("1")
        museum_background_image_type_default(1),    //中心馆
        UNRECOGNIZED(-1);

        public static final int museum_background_image_type_unknown_VALUE = 0;
        public static final int museum_background_image_type_default_VALUE = 1;

        /**
         * Throws rather than return -1 for UNRECOGNIZED. Code that serializes through getValue
         * fails loudly on that constant instead of emitting -1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Only two cases, 0 and 1. findByValue(-1) is null even though UNRECOGNIZED stores -1, so
         * a round trip through the number never lands on UNRECOGNIZED.
         */
        public static MuseumBackgroundImageType findByValue(int value) {
            switch (value) {
                case 0: return museum_background_image_type_unknown;
                case 1: return museum_background_image_type_default;
                default: return null;
            }
        }

        private final int value;

        private MuseumBackgroundImageType(int value) {
            this.value = value;
        }
    }

    /**
     * 科技馆时间限制类型
     */
    @RpcKeep
    public enum MuseumRuleRestrictType {
        /**
         * Five codes, 0 to 4. museum_rule_restrict_type_unknown (0) and
         * museum_rule_restrict_type_no_restrict (1) are distinct constants, so a test for the
         * latter must compare with 1, not 0.
         */
        @SerializedName("0")
        museum_rule_restrict_type_unknown(0),    //默认值
        @SerializedName("1")
        museum_rule_restrict_type_no_restrict(1),    //不限制
        @SerializedName("2")
        museum_rule_restrict_type_game_duration(2),    // 游戏时长限制
        @SerializedName("3")
        museum_rule_restrict_type_class_time(3),         // 上课时段限制
        @SerializedName("4")
        museum_rule_restrict_type_rest_time(4),     // 休息时段限制
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 4. A switch over a raw restrict number can use these names
         * as case labels.
         */
        public static final int museum_rule_restrict_type_unknown_VALUE = 0;
        public static final int museum_rule_restrict_type_no_restrict_VALUE = 1;
        public static final int museum_rule_restrict_type_game_duration_VALUE = 2;
        public static final int museum_rule_restrict_type_class_time_VALUE = 3;
        public static final int museum_rule_restrict_type_rest_time_VALUE = 4;

        /**
         * museum_rule_restrict_type_rest_time.getValue() is 4 and
         * museum_rule_restrict_type_class_time.getValue() is 3. UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) returns museum_rule_restrict_type_game_duration and findByValue(3)
         * returns museum_rule_restrict_type_class_time. Anything from 5 up, or below 0, returns
         * null.
         */
        public static MuseumRuleRestrictType findByValue(int value) {
            switch (value) {
                case 0: return museum_rule_restrict_type_unknown;
                case 1: return museum_rule_restrict_type_no_restrict;
                case 2: return museum_rule_restrict_type_game_duration;
                case 3: return museum_rule_restrict_type_class_time;
                case 4: return museum_rule_restrict_type_rest_time;
                default: return null;
            }
        }

        private final int value;

        private MuseumRuleRestrictType(int value) {
            this.value = value;
        }
    }

    /**
     * 年审状态
     */
    @RpcKeep
    public enum UpgradeYearStatus {
        /**
         * Three codes, 0 to 2. Gson writes upgrade_year_status_finished as "2" and reads "2" back
         * into it.
         */
        @SerializedName("0")
        upgrade_year_status_unknown(0),    // 默认值
        @SerializedName("1")
        upgrade_year_status_created(1),    // 待年审
        @SerializedName("2")
        upgrade_year_status_finished(2),   // 年审已结束
        /**
         * Sits at ordinal 3, right after the last real code, with value -1.
         */
        UNRECOGNIZED(-1);

        public static final int upgrade_year_status_unknown_VALUE = 0;
        public static final int upgrade_year_status_created_VALUE = 1;
        public static final int upgrade_year_status_finished_VALUE = 2;

        /**
         * upgrade_year_status_created.getValue() is 1. The UNRECOGNIZED guard is the only path
         * that throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * A number of 3 or more yields null here, not upgrade_year_status_finished. The lookup
         * does no clamping or range mapping.
         */
        public static UpgradeYearStatus findByValue(int value) {
            switch (value) {
                case 0: return upgrade_year_status_unknown;
                case 1: return upgrade_year_status_created;
                case 2: return upgrade_year_status_finished;
                default: return null;
            }
        }

        private final int value;

        private UpgradeYearStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 优惠券类型
     */
    @RpcKeep
    public enum CouponType {
        /**
         * The Java names mix snake and camel case, but Gson writes only the annotation values, so
         * the JSON carries just "0" to "3" for these constants.
         */
        @SerializedName("0")
        coupon_type_undefined(0),    //默认值
        @SerializedName("1")
        coupon_type_fixedDiscount(1),    //固定折扣券
        @SerializedName("2")
        coupon_type_percentDiscount(2),    // 折扣比例券
        @SerializedName("3")
        coupon_type_generalSuperposition(3),         // 通用叠加券
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. coupon_type_generalSuperposition_VALUE is 3, the highest coupon
         * type code.
         */
        public static final int coupon_type_undefined_VALUE = 0;
        public static final int coupon_type_fixedDiscount_VALUE = 1;
        public static final int coupon_type_percentDiscount_VALUE = 2;
        public static final int coupon_type_generalSuperposition_VALUE = 3;

        /**
         * coupon_type_fixedDiscount.getValue() yields 1. UNRECOGNIZED throws
         * IllegalArgumentException with a fixed message that does not name the enum type.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives coupon_type_percentDiscount and findByValue(3) gives
         * coupon_type_generalSuperposition. Anything outside 0 to 3 gives null.
         */
        public static CouponType findByValue(int value) {
            switch (value) {
                case 0: return coupon_type_undefined;
                case 1: return coupon_type_fixedDiscount;
                case 2: return coupon_type_percentDiscount;
                case 3: return coupon_type_generalSuperposition;
                default: return null;
            }
        }

        private final int value;

        private CouponType(int value) {
            this.value = value;
        }
    }

    /**
     * 优惠券状态
     */
    @RpcKeep
    public enum CouponStatus {
        /**
         * Uses the same 0 to 3 shape as CouponType but is a separate type. A CouponType number
         * passed to CouponStatus.findByValue still resolves, e.g. 2 becomes coupon_status_used,
         * and the compiler cannot catch that mix-up of raw ints.
         */
        @SerializedName("0")
        coupon_status_undefined(0),    //默认值
        @SerializedName("1")
        coupon_status_unused(1),    //未使用
        @SerializedName("2")
        coupon_status_used(2),    // 已使用
        @SerializedName("3")
        coupon_status_expired(3),         // 已过期
        UNRECOGNIZED(-1);

        public static final int coupon_status_undefined_VALUE = 0;
        public static final int coupon_status_unused_VALUE = 1;
        public static final int coupon_status_used_VALUE = 2;
        public static final int coupon_status_expired_VALUE = 3;

        /**
         * coupon_status_expired.getValue() is 3. Calling it on UNRECOGNIZED throws instead of
         * returning -1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * An unknown number such as 4 returns null. Nothing falls back to coupon_status_undefined,
         * so the caller decides how to treat it.
         */
        public static CouponStatus findByValue(int value) {
            switch (value) {
                case 0: return coupon_status_undefined;
                case 1: return coupon_status_unused;
                case 2: return coupon_status_used;
                case 3: return coupon_status_expired;
                default: return null;
            }
        }

        private final int value;

        private CouponStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 邀请入口权限
     */
    @RpcKeep
    public enum InviteTaskAuthorityType {
        /**
         * The constant names keep their spelling, including task_authority_unknow. Renaming one
         * leaves the JSON unchanged, since Gson uses the annotation "0", but it breaks every Java
         * reference to the old name.
         */
        @SerializedName("0")
        task_authority_unknow(0),    //未知
        @SerializedName("1")
        task_authority_has(1),    //可用
        @SerializedName("2")
        task_authority_not_has(2),    // 不可用
        @SerializedName("3")
        task_authority_limit(3),         // 达到限制
        UNRECOGNIZED(-1);

        /**
         * The _VALUE names follow the constant spelling, so the zero code is
         * task_authority_unknow_VALUE.
         */
        public static final int task_authority_unknow_VALUE = 0;
        public static final int task_authority_has_VALUE = 1;
        public static final int task_authority_not_has_VALUE = 2;
        public static final int task_authority_limit_VALUE = 3;

        /**
         * task_authority_limit.getValue() returns 3. Only UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) gives task_authority_limit and findByValue(4) gives null. Callers must
         * handle null separately from task_authority_unknow.
         */
        public static InviteTaskAuthorityType findByValue(int value) {
            switch (value) {
                case 0: return task_authority_unknow;
                case 1: return task_authority_has;
                case 2: return task_authority_not_has;
                case 3: return task_authority_limit;
                default: return null;
            }
        }

        private final int value;

        private InviteTaskAuthorityType(int value) {
            this.value = value;
        }
    }

    /**
     * 小程序分享任务状态
     */
    @RpcKeep
    public enum MiniProgramShareStatus {
        /**
         * Unlike most enums here, these constant names carry no type prefix, so use sites read
         * bare words such as end and completed. The codes run from 0 to 5 in declaration order.
         */
        @SerializedName("0")
        unknow(0),    //未知
        @SerializedName("1")
        not_begin(1),    //未开始
        @SerializedName("2")
        not_participate(2),    // 未参与
        @SerializedName("3")
        participating(3),         // 进行中
        @SerializedName("4")
        completed(4),             // 已完成
        @SerializedName("5")
        end(5),                    // 已结束
        /**
         * Ordinal 6, value -1, after the six real codes.
         */
        UNRECOGNIZED(-1);

        /**
         * The _VALUE names follow the bare constant names, giving e.g. end_VALUE = 5 and
         * unknow_VALUE = 0.
         */
        public static final int unknow_VALUE = 0;
        public static final int not_begin_VALUE = 1;
        public static final int not_participate_VALUE = 2;
        public static final int participating_VALUE = 3;
        public static final int completed_VALUE = 4;
        public static final int end_VALUE = 5;

        /**
         * participating.getValue() returns 3. UNRECOGNIZED throws IllegalArgumentException.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(5) returns end and findByValue(6) returns null. All six real codes, 0 to 5,
         * resolve.
         */
        public static MiniProgramShareStatus findByValue(int value) {
            switch (value) {
                case 0: return unknow;
                case 1: return not_begin;
                case 2: return not_participate;
                case 3: return participating;
                case 4: return completed;
                case 5: return end;
                default: return null;
            }
        }

        private final int value;

        private MiniProgramShareStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 预习课况类型
     */
    @RpcKeep
    public enum PreloadClassType {
        /**
         * Three codes. Gson maps "1" to preload_class_type_lesson_card and "2" to
         * preload_class_type_record_course.
         */
        @SerializedName("0")
        preload_class_type_unknown(0),    // 未知
        @SerializedName("1")
        preload_class_type_lesson_card(1),    // 课卡
        @SerializedName("2")
        preload_class_type_record_course(2),    // 录播课
        UNRECOGNIZED(-1);

        public static final int preload_class_type_unknown_VALUE = 0;
        public static final int preload_class_type_lesson_card_VALUE = 1;
        public static final int preload_class_type_record_course_VALUE = 2;

        /**
         * preload_class_type_record_course.getValue() returns 2. The guard keeps UNRECOGNIZED's -1
         * from being returned.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Any number other than 0, 1 or 2, negative numbers included, returns null.
         */
        public static PreloadClassType findByValue(int value) {
            switch (value) {
                case 0: return preload_class_type_unknown;
                case 1: return preload_class_type_lesson_card;
                case 2: return preload_class_type_record_course;
                default: return null;
            }
        }

        private final int value;

        private PreloadClassType(int value) {
            this.value = value;
        }
    }

    /**
     * 学习模块按钮类型
     */
    @RpcKeep
    public enum StudyButtonType {
        /**
         * Codes 0 to 3. The unknown default is written by Gson as "0", like the zero constant of
         * most enums here.
         */
        @SerializedName("0")
        study_button_type_unknown(0),    // 未知
        @SerializedName("1")
        study_button_type_module(1),    // 进入模块
        @SerializedName("2")
        study_button_type_again(2),    // 再来一组
        @SerializedName("3")
        study_button_type_practice_wrong(3),    // 练习错题
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 3. study_button_type_practice_wrong_VALUE is 3.
         */
        public static final int study_button_type_unknown_VALUE = 0;
        public static final int study_button_type_module_VALUE = 1;
        public static final int study_button_type_again_VALUE = 2;
        public static final int study_button_type_practice_wrong_VALUE = 3;

        /**
         * Calling getValue on UNRECOGNIZED throws, so turning a parsed UNRECOGNIZED back into a
         * number needs its own branch in the caller.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) resolves to study_button_type_practice_wrong and findByValue(4) to null.
         */
        public static StudyButtonType findByValue(int value) {
            switch (value) {
                case 0: return study_button_type_unknown;
                case 1: return study_button_type_module;
                case 2: return study_button_type_again;
                case 3: return study_button_type_practice_wrong;
                default: return null;
            }
        }

        private final int value;

        private StudyButtonType(int value) {
            this.value = value;
        }
    }

    /**
     * 课况按钮类型
     */
    @RpcKeep
    public enum CardButtonType {
        /**
         * Three codes, 0 to 2, declared in numeric order, so each numbered constant's ordinal
         * matches its value here.
         */
        @SerializedName("0")
        card_button_type_unknown(0),    // 未知
        @SerializedName("1")
        card_button_type_evaluation(1),    // 开始测评，去完成测评
        @SerializedName("2")
        card_button_type_evaluation_report(2),    // 测评报告，查看
        UNRECOGNIZED(-1);

        public static final int card_button_type_unknown_VALUE = 0;
        public static final int card_button_type_evaluation_VALUE = 1;
        public static final int card_button_type_evaluation_report_VALUE = 2;

        /**
         * card_button_type_evaluation.getValue() returns 1 and
         * card_button_type_evaluation_report.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Returns null for 3 or more, since card_button_type_evaluation_report is the highest code
         * at 2.
         */
        public static CardButtonType findByValue(int value) {
            switch (value) {
                case 0: return card_button_type_unknown;
                case 1: return card_button_type_evaluation;
                case 2: return card_button_type_evaluation_report;
                default: return null;
            }
        }

        private final int value;

        private CardButtonType(int value) {
            this.value = value;
        }
    }

    /**
     * 货币体系
     */
    @RpcKeep
    public enum CurrencyType {
        /**
         * These six codes share names and numbers with the first six of CourseSubjectType, but
         * nothing in the code converts between the two types. CourseSubjectType also has a 6,
         * which CurrencyType.findByValue maps to null.
         */
        @SerializedName("0")
        currency_type_unknown(0),    // 默认值
        @SerializedName("1")
        currency_type_trial(1),    // 试听体系货币
        @SerializedName("2")
        currency_type_standard(2),    // 常规体系货币
        @SerializedName("3")
        currency_type_high_grade(3),    // 高档体系货币
        @SerializedName("4")
        currency_type_short_term(4),    // 短期体系货币
        @SerializedName("5")
        currency_type_chinese_sys(5),    // 语文体系货币
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 5. currency_type_chinese_sys_VALUE is 5.
         */
        public static final int currency_type_unknown_VALUE = 0;
        public static final int currency_type_trial_VALUE = 1;
        public static final int currency_type_standard_VALUE = 2;
        public static final int currency_type_high_grade_VALUE = 3;
        public static final int currency_type_short_term_VALUE = 4;
        public static final int currency_type_chinese_sys_VALUE = 5;

        /**
         * currency_type_high_grade.getValue() returns 3. Only UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(5) gives currency_type_chinese_sys and findByValue(6) gives null.
         */
        public static CurrencyType findByValue(int value) {
            switch (value) {
                case 0: return currency_type_unknown;
                case 1: return currency_type_trial;
                case 2: return currency_type_standard;
                case 3: return currency_type_high_grade;
                case 4: return currency_type_short_term;
                case 5: return currency_type_chinese_sys;
                default: return null;
            }
        }

        private final int value;

        private CurrencyType(int value) {
            this.value = value;
        }
    }

    /**
     * 挂件分类
     */
    @RpcKeep
    public enum PendantCategory {
        /**
         * Sparse codes 0, 7 and 8: pendant_category_parent_mall has ordinal 1 but value 7, so only
         * getValue gives the number.
         */
        @SerializedName("0")
        pendant_category_unknown(0),    // 未知
        @SerializedName("7")
        pendant_category_parent_mall(7),    // 商城
        @SerializedName("8")
        pendant_category_award(8),          // 奖励
        UNRECOGNIZED(-1);

        public static final int pendant_category_unknown_VALUE = 0;
        public static final int pendant_category_parent_mall_VALUE = 7;
        public static final int pendant_category_award_VALUE = 8;

        /**
         * pendant_category_award.getValue() returns 8, while its ordinal is 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Numbers 1 to 6 have no case and return null, as does 9.
         */
        public static PendantCategory findByValue(int value) {
            switch (value) {
                case 0: return pendant_category_unknown;
                case 7: return pendant_category_parent_mall;
                case 8: return pendant_category_award;
                default: return null;
            }
        }

        private final int value;

        private PendantCategory(int value) {
            this.value = value;
        }
    }

    /**
     * 挂件装备状态
     */
    @RpcKeep
    public enum PendantEquipStatus {
        /**
         * Codes are 0, 1 and 255, so pendant_equip_status_un_dressed has ordinal 2 but value 255.
         * findByValue(2) returns null, not that constant.
         */
        @SerializedName("0")
        pendant_equip_status_unknown(0),    // 未知
        @SerializedName("1")
        pendant_equip_status_dressed(1),    // 已装备
        @SerializedName("255")
        pendant_equip_status_un_dressed(255),   // 未装备
        UNRECOGNIZED(-1);

        public static final int pendant_equip_status_unknown_VALUE = 0;
        public static final int pendant_equip_status_dressed_VALUE = 1;
        /**
         * 255 here must match both the constructor argument and the "255" annotation.
         */
        public static final int pendant_equip_status_un_dressed_VALUE = 255;

        /**
         * pendant_equip_status_un_dressed.getValue() returns the full int 255.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Only exact matches count: 255 resolves, while 254 and 256 give null. A 255 that passed
         * through a signed Java byte arrives as -1 and also gives null.
         */
        public static PendantEquipStatus findByValue(int value) {
            switch (value) {
                case 0: return pendant_equip_status_unknown;
                case 1: return pendant_equip_status_dressed;
                case 255: return pendant_equip_status_un_dressed;
                default: return null;
            }
        }

        private final int value;

        private PendantEquipStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 挂件用户状态
     */
    @RpcKeep
    public enum PendantUserStatus {
        /**
         * Numbered 0 to 2 in declaration order. Gson writes pendant_user_status_obtain as "2" and
         * pendant_user_status_un_obtain as "1".
         */
        @SerializedName("0")
        pendant_user_status_unknown(0),    // 未知
        @SerializedName("1")
        pendant_user_status_un_obtain(1),    // 未获取
        @SerializedName("2")
        pendant_user_status_obtain(2),       // 已获取
        UNRECOGNIZED(-1);

        public static final int pendant_user_status_unknown_VALUE = 0;
        public static final int pendant_user_status_un_obtain_VALUE = 1;
        public static final int pendant_user_status_obtain_VALUE = 2;

        /**
         * pendant_user_status_obtain.getValue() returns 2. UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives pendant_user_status_un_obtain and findByValue(3) gives null.
         */
        public static PendantUserStatus findByValue(int value) {
            switch (value) {
                case 0: return pendant_user_status_unknown;
                case 1: return pendant_user_status_un_obtain;
                case 2: return pendant_user_status_obtain;
                default: return null;
            }
        }

        private final int value;

        private PendantUserStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 录播课习题类型
     */
    @RpcKeep
    public enum RecordQuestionType {
        /**
         * Codes 0 to 2. record_question_type_flat is 1 and record_question_type_game is 2.
         */
        @SerializedName("0")
        record_question_type_unknown(0),    // 未知
        @SerializedName("1")
        record_question_type_flat(1),    // 平面题
        @SerializedName("2")
        record_question_type_game(2),    // 游戏题
        UNRECOGNIZED(-1);

        public static final int record_question_type_unknown_VALUE = 0;
        public static final int record_question_type_flat_VALUE = 1;
        public static final int record_question_type_game_VALUE = 2;

        /**
         * record_question_type_game.getValue() returns 2. The guard runs first, so UNRECOGNIZED
         * throws instead of yielding -1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Returns null for anything but 0, 1 and 2. No default constant is substituted.
         */
        public static RecordQuestionType findByValue(int value) {
            switch (value) {
                case 0: return record_question_type_unknown;
                case 1: return record_question_type_flat;
                case 2: return record_question_type_game;
                default: return null;
            }
        }

        private final int value;

        private RecordQuestionType(int value) {
            this.value = value;
        }
    }

    /**
     * 图标模块类型
     */
    @RpcKeep
    public enum IconModuleType {
        /**
         * Six codes, 0 to 5, none with trailing comments. icon_module_type_museum is the highest
         * at 5.
         */
        @SerializedName("0")
        icon_module_type_unknown(0),
        @SerializedName("1")
        icon_module_type_course(1),
        @SerializedName("2")
        icon_module_type_evaluation(2),
        @SerializedName("3")
        icon_module_type_ai(3),
        @SerializedName("4")
        icon_module_type_compute(4),
        @SerializedName("5")
        icon_module_type_museum(5),
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 5, usable as case labels over a raw module number.
         */
        public static final int icon_module_type_unknown_VALUE = 0;
        public static final int icon_module_type_course_VALUE = 1;
        public static final int icon_module_type_evaluation_VALUE = 2;
        public static final int icon_module_type_ai_VALUE = 3;
        public static final int icon_module_type_compute_VALUE = 4;
        public static final int icon_module_type_museum_VALUE = 5;

        /**
         * icon_module_type_compute.getValue() is 4. UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) returns icon_module_type_ai and findByValue(6) returns null.
         */
        public static IconModuleType findByValue(int value) {
            switch (value) {
                case 0: return icon_module_type_unknown;
                case 1: return icon_module_type_course;
                case 2: return icon_module_type_evaluation;
                case 3: return icon_module_type_ai;
                case 4: return icon_module_type_compute;
                case 5: return icon_module_type_museum;
                default: return null;
            }
        }

        private final int value;

        private IconModuleType(int value) {
            this.value = value;
        }
    }

    /**
     * 图标类型
     */
    @RpcKeep
    public enum IconType {
        /**
         * Codes 0 to 2. Gson writes icon_type_dynamic as "2" and icon_type_static as "1".
         */
        @SerializedName("0")
        icon_type_unknown(0),               // 未知
        @SerializedName("1")
        icon_type_static(1),                // 静态
        @SerializedName("2")
        icon_type_dynamic(2),               // 动态
        UNRECOGNIZED(-1);

        public static final int icon_type_unknown_VALUE = 0;
        public static final int icon_type_static_VALUE = 1;
        public static final int icon_type_dynamic_VALUE = 2;

        /**
         * icon_type_static.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Returns null for 3 and above, and for any negative input.
         */
        public static IconType findByValue(int value) {
            switch (value) {
                case 0: return icon_type_unknown;
                case 1: return icon_type_static;
                case 2: return icon_type_dynamic;
                default: return null;
            }
        }

        private final int value;

        private IconType(int value) {
            this.value = value;
        }
    }

    /**
     * 学科类型
     */
    @RpcKeep
    public enum SubjectType {
        /**
         * Sparse codes 0, 9 and 13: subject_type_chinese has ordinal 2 but value 13. These numbers
         * differ from CourseDisciplineType, where math is 1 and chinese is 2, so one enum's number
         * cannot be fed to the other's findByValue.
         */
        @SerializedName("0")
        subject_type_unknown(0),    // 未知
        @SerializedName("9")
        subject_type_math(9),    // 数学
        @SerializedName("13")
        subject_type_chinese(13),    // 语文
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. subject_type_math_VALUE is 9 and subject_type_chinese_VALUE is 13.
         */
        public static final int subject_type_unknown_VALUE = 0;
        public static final int subject_type_math_VALUE = 9;
        public static final int subject_type_chinese_VALUE = 13;

        /**
         * subject_type_chinese.getValue() returns 13, never its ordinal.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(9) gives subject_type_math. SubjectType.findByValue(2) returns null, while
         * CourseDisciplineType.findByValue(2) returns course_discipline_type_chinese.
         */
        public static SubjectType findByValue(int value) {
            switch (value) {
                case 0: return subject_type_unknown;
                case 9: return subject_type_math;
                case 13: return subject_type_chinese;
                default: return null;
            }
        }

        private final int value;

        private SubjectType(int value) {
            this.value = value;
        }
    }

    /**
     * 作业类型
     */
    @RpcKeep
    public enum PaperType {
        /**
         * Codes 0 to 2. paper_type_paper_homework is 1 and paper_type_video_homework is 2, numbers
         * unrelated to ModuleType's 908 and 909 for modules with similar names.
         */
        @SerializedName("0")
        paper_type_unknown(0),    // 未知
        @SerializedName("1")
        paper_type_paper_homework(1),    // 纸质作业
        @SerializedName("2")
        paper_type_video_homework(2),    // 视频作业
        UNRECOGNIZED(-1);

        public static final int paper_type_unknown_VALUE = 0;
        public static final int paper_type_paper_homework_VALUE = 1;
        public static final int paper_type_video_homework_VALUE = 2;


        /**
         * paper_type_video_homework.getValue() returns 2, not 909.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(908) returns null here. Only ModuleType.findByValue maps 908.
         */
        public static PaperType findByValue(int value) {
            switch (value) {
                case 0: return paper_type_unknown;
                case 1: return paper_type_paper_homework;
                case 2: return paper_type_video_homework;
                default: return null;
            }
        }

        private final int value;

        private PaperType(int value) {
            this.value = value;
        }
    }

    /**
     * MediaType 媒体类型
     */
    @RpcKeep
    public enum MediaType {
        /**
         * Video is 1 and audio is 2 here, while AnswerType puts audio at 2 and video at 3. Feeding
         * media_type_video's 1 into AnswerType.findByValue yields answer_type_pic, so numbers must
         * not cross between the two enums.
         */
        @SerializedName("0")
        media_type_unknown(0),
        @SerializedName("1")
        media_type_video(1),
        @SerializedName("2")
        media_type_audio(2),
        UNRECOGNIZED(-1);

        public static final int media_type_unknown_VALUE = 0;
        public static final int media_type_video_VALUE = 1;
        public static final int media_type_audio_VALUE = 2;

        /**
         * media_type_audio.getValue() returns 2. UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) returns null here, though 3 is video in AnswerType.
         */
        public static MediaType findByValue(int value) {
            switch (value) {
                case 0: return media_type_unknown;
                case 1: return media_type_video;
                case 2: return media_type_audio;
                default: return null;
            }
        }

        private final int value;

        private MediaType(int value) {
            this.value = value;
        }
    }

    /**
     * 作答类型
     */
    @RpcKeep
    public enum AnswerType {
        /**
         * Codes 0 to 3 for the answer medium, with answer_type_pic at 1.
         */
        @SerializedName("0")
        answer_type_unknown(0),    // 未知的类型
        @SerializedName("1")
        answer_type_pic(1),    // 图片
        @SerializedName("2")
        answer_type_audio(2),    // 音频
        @SerializedName("3")
        answer_type_video(3),    // 视频
        UNRECOGNIZED(-1);

        public static final int answer_type_unknown_VALUE = 0;
        public static final int answer_type_pic_VALUE = 1;
        public static final int answer_type_audio_VALUE = 2;
        public static final int answer_type_video_VALUE = 3;

        /**
         * answer_type_video.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) gives answer_type_video and findByValue(4) gives null.
         */
        public static AnswerType findByValue(int value) {
            switch (value) {
                case 0: return answer_type_unknown;
                case 1: return answer_type_pic;
                case 2: return answer_type_audio;
                case 3: return answer_type_video;
                default: return null;
            }
        }

        private final int value;

        private AnswerType(int value) {
            this.value = value;
        }
    }

    /**
     * 任务状态
     */
    @RpcKeep
    public enum StudyTaskStatus {
        /**
         * Five codes, 0 to 4. The numbers follow declaration order, but nothing in the enum
         * enforces any sequence of moves between states.
         */
        @SerializedName("0")
        study_task_status_unknown(0),    // 未知
        @SerializedName("1")
        study_task_status_wait_submit(1),    // 待提交
        @SerializedName("2")
        study_task_status_revising(2),    // 批改中
        @SerializedName("3")
        study_task_status_revised(3),    // 已批改,有反馈
        @SerializedName("4")
        study_task_status_reject(4),    // 驳回
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. study_task_status_reject_VALUE is 4.
         */
        public static final int study_task_status_unknown_VALUE = 0;
        public static final int study_task_status_wait_submit_VALUE = 1;
        public static final int study_task_status_revising_VALUE = 2;
        public static final int study_task_status_revised_VALUE = 3;
        public static final int study_task_status_reject_VALUE = 4;

        /**
         * study_task_status_revised.getValue() returns 3. Only UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(4) gives study_task_status_reject. Any number outside 0 to 4 gives null.
         */
        public static StudyTaskStatus findByValue(int value) {
            switch (value) {
                case 0: return study_task_status_unknown;
                case 1: return study_task_status_wait_submit;
                case 2: return study_task_status_revising;
                case 3: return study_task_status_revised;
                case 4: return study_task_status_reject;
                default: return null;
            }
        }

        private final int value;

        private StudyTaskStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 页面区域类型
     */
    @RpcKeep
    public enum PageRegionType {
        /**
         * Codes 0 to 2. page_region_type_bottom is 2.
         */
        @SerializedName("0")
        page_region_type_unknown(0),    // 未知
        @SerializedName("1")
        page_region_type_receive_success(1), // 任务领取成功
        @SerializedName("2")
        page_region_type_bottom(2), // 页面底部
        UNRECOGNIZED(-1);

        public static final int page_region_type_unknown_VALUE = 0;
        public static final int page_region_type_receive_success_VALUE = 1;
        public static final int page_region_type_bottom_VALUE = 2;

        /**
         * page_region_type_receive_success.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives page_region_type_bottom and findByValue(3) gives null.
         */
        public static PageRegionType findByValue(int value) {
            switch (value) {
                case 0: return page_region_type_unknown;
                case 1: return page_region_type_receive_success;
                case 2: return page_region_type_bottom;
                default: return null;
            }
        }

        private final int value;

        private PageRegionType(int value) {
            this.value = value;
        }
    }

    /**
     * 批改任务状态
     */
    @RpcKeep
    public enum ReviseTaskStatus {
        /**
         * Only 0 and 6 exist: revise_task_status_finished has ordinal 1 but value 6, so numbers 1
         * to 5 have no constant.
         */
        @SerializedName("0")
        revise_task_status_unknown(0),
        @SerializedName("6")
        revise_task_status_finished(6),   // 已完成
        UNRECOGNIZED(-1);

        public static final int revise_task_status_unknown_VALUE = 0;
        public static final int revise_task_status_finished_VALUE = 6;

        /**
         * revise_task_status_finished.getValue() returns 6.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) through findByValue(5) return null. Only 0 and 6 resolve.
         */
        public static ReviseTaskStatus findByValue(int value) {
            switch (value) {
                case 0: return revise_task_status_unknown;
                case 6: return revise_task_status_finished;
                default: return null;
            }
        }

        private final int value;

        private ReviseTaskStatus(int value) {
            this.value = value;
        }
    }

    /**
     * BoolType 布尔类型
     */
    @RpcKeep
    public enum BoolType {
        /**
         * A three-valued flag: 0 is undefined, 1 true and 2 false. Here 0 must not be read as
         * false, unlike BooleanType, where 0 is bool_false.
         */
        @SerializedName("0")
        bool_type_undefined(0),
        @SerializedName("1")
        bool_type_true(1),
        @SerializedName("2")
        bool_type_false(2),
        UNRECOGNIZED(-1);

        /**
         * bool_type_false_VALUE is 2, not 0, so a raw int compared to 0 does not test for false.
         */
        public static final int bool_type_undefined_VALUE = 0;
        public static final int bool_type_true_VALUE = 1;
        public static final int bool_type_false_VALUE = 2;

        /**
         * bool_type_true.getValue() returns 1 and bool_type_false.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * BoolType.findByValue(0) gives bool_type_undefined, whereas BooleanType.findByValue(0)
         * gives bool_false. findByValue(2) here gives bool_type_false.
         */
        public static BoolType findByValue(int value) {
            switch (value) {
                case 0: return bool_type_undefined;
                case 1: return bool_type_true;
                case 2: return bool_type_false;
                default: return null;
            }
        }

        private final int value;

        private BoolType(int value) {
            this.value = value;
        }
    }

    /**
     * CourseDisciplineType 课程学科类型
     */
    @RpcKeep
    public enum CourseDisciplineType {
        /**
         * Math is 1 and chinese is 2 here, unlike SubjectType (9 and 13) and CurrencyType, whose
         * chinese entry is 5. Each enum's numbers mean something only through its own findByValue.
         */
        @SerializedName("0")
        course_discipline_type_unknown(0),    // 未知课程
        @SerializedName("1")
        course_discipline_type_math(1),    // 数学
        @SerializedName("2")
        course_discipline_type_chinese(2), // 语文
        UNRECOGNIZED(-1);

        public static final int course_discipline_type_unknown_VALUE = 0;
        public static final int course_discipline_type_math_VALUE = 1;
        public static final int course_discipline_type_chinese_VALUE = 2;

        /**
         * course_discipline_type_chinese.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(9) returns null here even though 9 is math in SubjectType.
         */
        public static CourseDisciplineType findByValue(int value) {
            switch (value) {
                case 0: return course_discipline_type_unknown;
                case 1: return course_discipline_type_math;
                case 2: return course_discipline_type_chinese;
                default: return null;
            }
        }

        private final int value;

        private CourseDisciplineType(int value) {
            this.value = value;
        }
    }


    /**
     * BooleanType 布尔类型
     */
    @RpcKeep
    public enum BooleanType {
        /**
         * Two-valued: 0 is false and 1 is true, with no separate unknown constant, so an int left
         * at its default 0 maps to bool_false.
         */
        @SerializedName("0")
        bool_false(0),  // 假
        @SerializedName("1")
        bool_true(1),   // 真
        UNRECOGNIZED(-1);

        public static final int bool_false_VALUE = 0;
        public static final int bool_true_VALUE = 1;

        /**
         * bool_true.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) returns null, even though 2 means false in BoolType.
         */
        public static BooleanType findByValue(int value) {
            switch (value) {
                case 0: return bool_false;
                case 1: return bool_true;
                default: return null;
            }
        }

        private final int value;

        private BooleanType(int value) {
            this.value = value;
        }
    }

    /**
     * 上课入口审核状态
     */
    @RpcKeep
    public enum AuditStatus {
        /**
         * Five codes, 0 to 4. audit_status_not_enter is 4 and is declared after the pass and
         * reject outcomes.
         */
        @SerializedName("0")
        audit_status_unknown(0),        //未知
        @SerializedName("1")
        audit_status_auditing(1),       //审核中
        @SerializedName("2")
        audit_status_pass(2),           //审核通过
        @SerializedName("3")
        audit_status_reject(3),         //审核拒绝
        @SerializedName("4")
        audit_status_not_enter(4),        //未进入审核
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 4 for switch labels over a raw audit code.
         */
        public static final int audit_status_unknown_VALUE = 0;
        public static final int audit_status_auditing_VALUE = 1;
        public static final int audit_status_pass_VALUE = 2;
        public static final int audit_status_reject_VALUE = 3;
        public static final int audit_status_not_enter_VALUE = 4;

        /**
         * audit_status_reject.getValue() returns 3. UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives audit_status_pass and findByValue(3) gives audit_status_reject.
         * Anything from 5 up gives null.
         */
        public static AuditStatus findByValue(int value) {
            switch (value) {
                case 0: return audit_status_unknown;
                case 1: return audit_status_auditing;
                case 2: return audit_status_pass;
                case 3: return audit_status_reject;
                case 4: return audit_status_not_enter;
                default: return null;
            }
        }

        private final int value;

        private AuditStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 邀请任务赏罚类型
     */
    @RpcKeep
    public enum TaskMotType {
        /**
         * Codes 0 to 2. invite_task_mot_point is 1 and invite_task_mot_class is 2.
         */
        @SerializedName("0")
        invite_task_mot_unknown(0),
        @SerializedName("1")
        invite_task_mot_point(1),        //智力币
        @SerializedName("2")
        invite_task_mot_class(2),      //课程币
        UNRECOGNIZED(-1);

        public static final int invite_task_mot_unknown_VALUE = 0;
        public static final int invite_task_mot_point_VALUE = 1;
        public static final int invite_task_mot_class_VALUE = 2;

        /**
         * invite_task_mot_class.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Returns null for any number other than 0, 1 or 2.
         */
        public static TaskMotType findByValue(int value) {
            switch (value) {
                case 0: return invite_task_mot_unknown;
                case 1: return invite_task_mot_point;
                case 2: return invite_task_mot_class;
                default: return null;
            }
        }

        private final int value;

        private TaskMotType(int value) {
            this.value = value;
        }
    }

    /**
     * 邀请任务类型
     */
    @RpcKeep
    public enum InviteTaskType {
        /**
         * Codes 0 to 3. invite_task_type_month_share is the highest at 3.
         */
        @SerializedName("0")
        invite_task_type_unknown(0),
        @SerializedName("1")
        invite_task_type_first_share(1),  //首次分享
        @SerializedName("2")
        invite_task_type_week_share(2),   //本周分享
        @SerializedName("3")
        invite_task_type_month_share(3),  //本月分享
        UNRECOGNIZED(-1);

        public static final int invite_task_type_unknown_VALUE = 0;
        public static final int invite_task_type_first_share_VALUE = 1;
        public static final int invite_task_type_week_share_VALUE = 2;
        public static final int invite_task_type_month_share_VALUE = 3;

        /**
         * invite_task_type_week_share.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives invite_task_type_week_share and findByValue(4) gives null.
         */
        public static InviteTaskType findByValue(int value) {
            switch (value) {
                case 0: return invite_task_type_unknown;
                case 1: return invite_task_type_first_share;
                case 2: return invite_task_type_week_share;
                case 3: return invite_task_type_month_share;
                default: return null;
            }
        }

        private final int value;

        private InviteTaskType(int value) {
            this.value = value;
        }
    }

    /**
     * 副订单类型
     */
    @RpcKeep
    public enum SubOrderType {
        /**
         * Just two codes, with sub_order_type_gift at 1.
         */
        @SerializedName("0")
        sub_order_type_unknown(0),    // 未知
        @SerializedName("1")
        sub_order_type_gift(1),    // 礼物订单
        UNRECOGNIZED(-1);

        public static final int sub_order_type_unknown_VALUE = 0;
        public static final int sub_order_type_gift_VALUE = 1;

        /**
         * sub_order_type_gift.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) and every higher number return null.
         */
        public static SubOrderType findByValue(int value) {
            switch (value) {
                case 0: return sub_order_type_unknown;
                case 1: return sub_order_type_gift;
                default: return null;
            }
        }

        private final int value;

        private SubOrderType(int value) {
            this.value = value;
        }
    }

    /**
     * 物流状态（包括流转状态，和订单状态）
     */
    @RpcKeep
    public enum DeliveryStatus {
        /**
         * Seven codes, 0 to 6, a finer scale than the 0 to 3 of DeliveryBasicStatus. Only 0 to 2
         * line up by name across the two, and no mapping between them is defined here.
         */
        @SerializedName("0")
        delivery_status_undefined(0),                   // 默认值
        @SerializedName("1")
        delivery_status_pre_pickup(1),                  // 待揽件
        @SerializedName("2")
        delivery_status_delivering(2),                  // 途中
        @SerializedName("3")
        delivery_status_fail(3),                        // 地址错误
        @SerializedName("4")
        delivery_status_signed(4),                      // 签收
        @SerializedName("5")
        delivery_status_returned(5),                    // 退回
        @SerializedName("6")
        delivery_status_lost(6),                        // 丢件

        /**
         * A blank line sets it apart, but like every UNRECOGNIZED here it stores -1 and makes
         * getValue throw.
         */
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 6. delivery_status_lost_VALUE is 6.
         */
        public static final int delivery_status_undefined_VALUE = 0;
        public static final int delivery_status_pre_pickup_VALUE = 1;
        public static final int delivery_status_delivering_VALUE = 2;
        public static final int delivery_status_fail_VALUE = 3;
        public static final int delivery_status_signed_VALUE = 4;
        public static final int delivery_status_returned_VALUE = 5;
        public static final int delivery_status_lost_VALUE = 6;

        /**
         * delivery_status_signed.getValue() returns 4.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) gives delivery_status_fail here, while DeliveryBasicStatus.findByValue(3)
         * gives delivery_basic_status_finished. findByValue(7) gives null.
         */
        public static DeliveryStatus findByValue(int value) {
            switch (value) {
                case 0: return delivery_status_undefined;
                case 1: return delivery_status_pre_pickup;
                case 2: return delivery_status_delivering;
                case 3: return delivery_status_fail;
                case 4: return delivery_status_signed;
                case 5: return delivery_status_returned;
                case 6: return delivery_status_lost;
                default: return null;
            }
        }

        private final int value;

        private DeliveryStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 物流基础状态
     */
    @RpcKeep
    public enum DeliveryBasicStatus {
        /**
         * Four codes, 0 to 3. Codes 1 and 2 carry the same name endings as in DeliveryStatus.
         */
        @SerializedName("0")
        delivery_basic_status_unknown(0),               // 默认值
        @SerializedName("1")
        delivery_basic_status_pre_pickup(1),            // 待揽件
        @SerializedName("2")
        delivery_basic_status_delivering(2),            // 配送中
        @SerializedName("3")
        delivery_basic_status_finished(3),             // 已完成
        UNRECOGNIZED(-1);

        public static final int delivery_basic_status_unknown_VALUE = 0;
        public static final int delivery_basic_status_pre_pickup_VALUE = 1;
        public static final int delivery_basic_status_delivering_VALUE = 2;
        public static final int delivery_basic_status_finished_VALUE = 3;

        /**
         * delivery_basic_status_finished.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Numbers 4 to 6, which are valid in DeliveryStatus, return null here.
         */
        public static DeliveryBasicStatus findByValue(int value) {
            switch (value) {
                case 0: return delivery_basic_status_unknown;
                case 1: return delivery_basic_status_pre_pickup;
                case 2: return delivery_basic_status_delivering;
                case 3: return delivery_basic_status_finished;
                default: return null;
            }
        }

        private final int value;

        private DeliveryBasicStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 试卷里的问题类型
     */
    @RpcKeep
    public enum QuestionType {
        /**
         * Eleven codes, 0 to 10, declared in order, so ordinal equals value for every numbered
         * constant. Gson maps the strings "0" through "10".
         */
        @SerializedName("0")
        question_type_undefined(0),    // 未定义的问题种类
        @SerializedName("1")
        question_type_picking(1),    // 选词填空
        @SerializedName("2")
        question_type_judgment(2),    // 判断题
        @SerializedName("3")
        question_type_fill(3),       // 选词填空题目
        @SerializedName("4")
        question_type_cloze(4),      // 填词填空
        @SerializedName("5")
        question_type_sequence(5),   // 排序题
        @SerializedName("6")
        question_type_classification(6),  // 分类题
        @SerializedName("7")
        question_type_match(7),      // 选择题
        @SerializedName("8")
        question_type_voice(8),       //语音答题
        @SerializedName("9")
        question_type_imitation(9),  //  口语模仿
        @SerializedName("10")
        question_type_fun_speaking(10),  //  口语脱口秀
        /**
         * Ordinal 11, value -1.
         */
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 10. question_type_fun_speaking_VALUE is 10.
         */
        public static final int question_type_undefined_VALUE = 0;
        public static final int question_type_picking_VALUE = 1;
        public static final int question_type_judgment_VALUE = 2;
        public static final int question_type_fill_VALUE = 3;
        public static final int question_type_cloze_VALUE = 4;
        public static final int question_type_sequence_VALUE = 5;
        public static final int question_type_classification_VALUE = 6;
        public static final int question_type_match_VALUE = 7;
        public static final int question_type_voice_VALUE = 8;
        public static final int question_type_imitation_VALUE = 9;
        public static final int question_type_fun_speaking_VALUE = 10;

        /**
         * question_type_voice.getValue() returns 8. UNRECOGNIZED throws.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(10) gives question_type_fun_speaking and findByValue(11) gives null. Each
         * number has exactly one case, and two constants could not share a code here, because the
         * compiler rejects duplicate case labels.
         */
        public static QuestionType findByValue(int value) {
            switch (value) {
                case 0: return question_type_undefined;
                case 1: return question_type_picking;
                case 2: return question_type_judgment;
                case 3: return question_type_fill;
                case 4: return question_type_cloze;
                case 5: return question_type_sequence;
                case 6: return question_type_classification;
                case 7: return question_type_match;
                case 8: return question_type_voice;
                case 9: return question_type_imitation;
                case 10: return question_type_fun_speaking;
                default: return null;
            }
        }

        private final int value;

        private QuestionType(int value) {
            this.value = value;
        }
    }

    /**
     * 题目回答的正确与错误情况
     */
    @RpcKeep
    public enum QuestionValue {
        /**
         * Six codes, 0 to 5. question_value_once_right (2) and question_value_not_once_right (3)
         * are distinct constants, so a check covering both "right" states must accept 2 and 3.
         */
        @SerializedName("0")
        question_value_unknown(0),    // 未定义
        @SerializedName("1")
        question_value_wrong(1),    // 全错
        @SerializedName("2")
        question_value_once_right(2),    // 第一次做就对
        @SerializedName("3")
        question_value_not_once_right(3),      // 做了多次但是最后对了
        @SerializedName("4")
        question_value_not_all_right(4),      // 没做完
        @SerializedName("5")
        question_value_not_quiz(5),      // 没做题
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 5 for switch labels over a raw result code.
         */
        public static final int question_value_unknown_VALUE = 0;
        public static final int question_value_wrong_VALUE = 1;
        public static final int question_value_once_right_VALUE = 2;
        public static final int question_value_not_once_right_VALUE = 3;
        public static final int question_value_not_all_right_VALUE = 4;
        public static final int question_value_not_quiz_VALUE = 5;

        /**
         * question_value_not_all_right.getValue() returns 4.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(5) gives question_value_not_quiz and findByValue(6) gives null.
         */
        public static QuestionValue findByValue(int value) {
            switch (value) {
                case 0: return question_value_unknown;
                case 1: return question_value_wrong;
                case 2: return question_value_once_right;
                case 3: return question_value_not_once_right;
                case 4: return question_value_not_all_right;
                case 5: return question_value_not_quiz;
                default: return null;
            }
        }

        private final int value;

        private QuestionValue(int value) {
            this.value = value;
        }
    }

    /**
     * 闯关关卡完成状态
     */
    @RpcKeep
    public enum CheckpointPassStatus {
        /**
         * 0 is a separate unknown constant, so a value other than 1 is not necessarily
         * checkpoint_pass_status_un_pass.
         */
        @SerializedName("0")
        checkpoint_pass_status_unknown(0),      //未知
        @SerializedName("1")
        checkpoint_pass_status_pass(1),              // 通过
        @SerializedName("2")
        checkpoint_pass_status_un_pass(2),            // 没通过
        UNRECOGNIZED(-1);

        public static final int checkpoint_pass_status_unknown_VALUE = 0;
        public static final int checkpoint_pass_status_pass_VALUE = 1;
        public static final int checkpoint_pass_status_un_pass_VALUE = 2;

        /**
         * checkpoint_pass_status_un_pass.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives checkpoint_pass_status_un_pass and findByValue(3) gives null.
         */
        public static CheckpointPassStatus findByValue(int value) {
            switch (value) {
                case 0: return checkpoint_pass_status_unknown;
                case 1: return checkpoint_pass_status_pass;
                case 2: return checkpoint_pass_status_un_pass;
                default: return null;
            }
        }

        private final int value;

        private CheckpointPassStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 闯关关卡解锁状态
     */
    @RpcKeep
    public enum CheckpointLockStatus {
        /**
         * Unlock is 1 and locked is 2, the same layout as CheckpointPassStatus. The two are still
         * distinct types even though their numbers coincide.
         */
        @SerializedName("0")
        checkpoint_lock_status_unknown(0),     //未知
        @SerializedName("1")
        checkpoint_lock_status_unlock(1),            // 解锁
        @SerializedName("2")
        checkpoint_lock_status_locked(2),           // 锁定
        UNRECOGNIZED(-1);

        public static final int checkpoint_lock_status_unknown_VALUE = 0;
        public static final int checkpoint_lock_status_unlock_VALUE = 1;
        public static final int checkpoint_lock_status_locked_VALUE = 2;


        /**
         * checkpoint_lock_status_locked.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives checkpoint_lock_status_unlock, and negative numbers give null.
         */
        public static CheckpointLockStatus findByValue(int value) {
            switch (value) {
                case 0: return checkpoint_lock_status_unknown;
                case 1: return checkpoint_lock_status_unlock;
                case 2: return checkpoint_lock_status_locked;
                default: return null;
            }
        }

        private final int value;

        private CheckpointLockStatus(int value) {
            this.value = value;
        }
    }

    /**
     * ReportEventType 上报事件类型
     */
    @RpcKeep
    public enum ReportEventType {
        /**
         * Six event codes, 0 to 5. The constant names after the first drop the _type part, e.g.
         * report_event_click_popup_window, while the unknown one keeps it.
         */
        @SerializedName("0")
        report_event_type_unknown(0),                      //默认值
        @SerializedName("1")
        report_event_click_popup_window(1),                 // 点击弹窗
        @SerializedName("2")
        report_event_switch_extend_video(2),                 // 切换上课扩展视频
        @SerializedName("3")
        report_event_global_popup_window(3),               //全局弹窗
        @SerializedName("4")
        report_event_clear_museum_red_dot(4),               // 清除科技馆小红点
        @SerializedName("5")
        report_event_museum_time_report(5),                 // 科技馆上报当日游戏时长
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 5 for places that need a constant expression, such as case
         * labels over a raw event code.
         */
        public static final int report_event_type_unknown_VALUE = 0;                                // 默认值
        public static final int report_event_click_popup_window_VALUE = 1;                          // 点击弹窗
        public static final int report_event_switch_extend_video_VALUE = 2;                         // 切换上课扩展视频
        public static final int report_event_global_popup_window_VALUE = 3;                         //全局弹窗
        public static final int report_event_clear_museum_red_dot_VALUE = 4;                        // 清除科技馆小红点
        public static final int report_event_museum_time_report_VALUE = 5;                          // 科技馆上报当日游戏时长

        /**
         * report_event_museum_time_report.getValue() returns 5.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(5) gives report_event_museum_time_report and findByValue(6) gives null.
         */
        public static ReportEventType findByValue(int value) {
            switch (value) {
                case 0: return report_event_type_unknown;
                case 1: return report_event_click_popup_window;
                case 2: return report_event_switch_extend_video;
                case 3: return report_event_global_popup_window;
                case 4: return report_event_clear_museum_red_dot;
                case 5: return report_event_museum_time_report;
                default: return null;
            }
        }

        private final int value;

        private ReportEventType(int value) {
            this.value = value;
        }
    }

    /**
     * EnterCampStatus 入营状态
     */
    @RpcKeep
    public enum EnterCampStatus {
        /**
         * Codes 0 to 3. The unknown constant is spelled enter_camp_status_unknowm, and
         * enter_camp_status_end is 3.
         */
        @SerializedName("0")
        enter_camp_status_unknowm(0), //未知
        @SerializedName("1")
        enter_camp_status_success(1), //成功
        @SerializedName("2")
        enter_camp_status_fail(2),    //失败
        @SerializedName("3")
        enter_camp_status_end(3),    //超时
        UNRECOGNIZED(-1);

        public static final int enter_camp_status_unknowm_VALUE = 0;
        public static final int enter_camp_status_success_VALUE = 1;
        public static final int enter_camp_status_fail_VALUE = 2;
        public static final int enter_camp_status_end_VALUE = 3;

        /**
         * enter_camp_status_fail.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) gives enter_camp_status_end. Negative input, -1 included, gives null.
         */
        public static EnterCampStatus findByValue(int value) {
            switch (value) {
                case 0: return enter_camp_status_unknowm;
                case 1: return enter_camp_status_success;
                case 2: return enter_camp_status_fail;
                case 3: return enter_camp_status_end;
                default: return null;
            }
        }

        private final int value;

        private EnterCampStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 海报类型
     */
    @RpcKeep
    public enum PosterType {
        /**
         * Codes 0 to 2. poster_type_personal is 2.
         */
        @SerializedName("0")
        poster_type_unknown(0), //未知
        @SerializedName("1")
        poster_type_normal(1), //通用海报
        @SerializedName("2")
        poster_type_personal(2),    //个人海报
        UNRECOGNIZED(-1);

        public static final int poster_type_unknown_VALUE = 0;
        public static final int poster_type_normal_VALUE = 1;
        public static final int poster_type_personal_VALUE = 2;

        /**
         * poster_type_normal.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives poster_type_personal and findByValue(3) gives null.
         */
        public static PosterType findByValue(int value) {
            switch (value) {
                case 0: return poster_type_unknown;
                case 1: return poster_type_normal;
                case 2: return poster_type_personal;
                default: return null;
            }
        }

        private final int value;

        private PosterType(int value) {
            this.value = value;
        }
    }

    /**
     * 进入教室类型
     */
    @RpcKeep
    public enum EnterClassroomType {
        /**
         * Six codes, 0 to 5. Gson writes enter_classroom_type_playback as "2".
         */
        @SerializedName("0")
        enter_classroom_type_unknown(0), //未知
        @SerializedName("1")
        enter_classroom_type_classing(1), //进入上课
        @SerializedName("2")
        enter_classroom_type_playback(2),    //进入回放
        @SerializedName("3")
        enter_classroom_type_resource_preload(3),    //资源预加载
        @SerializedName("4")
        enter_classroom_type_device_detection(4),    //设备检测
        @SerializedName("5")
        enter_classroom_type_classroom_comment(5),    //教师点评汇总
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 5. enter_classroom_type_classroom_comment_VALUE is 5.
         */
        public static final int enter_classroom_type_unknown_VALUE = 0;
        public static final int enter_classroom_type_classing_VALUE = 1;
        public static final int enter_classroom_type_playback_VALUE = 2;
        public static final int enter_classroom_type_resource_preload_VALUE = 3;
        public static final int enter_classroom_type_device_detection_VALUE = 4;
        public static final int enter_classroom_type_classroom_comment_VALUE = 5;

        /**
         * enter_classroom_type_device_detection.getValue() returns 4.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(5) gives enter_classroom_type_classroom_comment and findByValue(6) gives
         * null.
         */
        public static EnterClassroomType findByValue(int value) {
            switch (value) {
                case 0: return enter_classroom_type_unknown;
                case 1: return enter_classroom_type_classing;
                case 2: return enter_classroom_type_playback;
                case 3: return enter_classroom_type_resource_preload;
                case 4: return enter_classroom_type_device_detection;
                case 5: return enter_classroom_type_classroom_comment;
                default: return null;
            }
        }

        private final int value;

        private EnterClassroomType(int value) {
            this.value = value;
        }
    }

    /**
     * 课程的学习状态
     */
    @RpcKeep
    public enum CourseLearningStatus {
        /**
         * Codes 0 to 3 in declaration order, so ordinal equals value for the numbered constants.
         */
        @SerializedName("0")
        course_learning_status_unknown(0), //未知
        @SerializedName("1")
        course_learning_status_todo(1), //待学习
        @SerializedName("2")
        course_learning_status_learning(2), //学习中
        @SerializedName("3")
        course_learning_status_finished(3),    //已结束
        UNRECOGNIZED(-1);

        public static final int course_learning_status_unknown_VALUE = 0;
        public static final int course_learning_status_todo_VALUE = 1;
        public static final int course_learning_status_learning_VALUE = 2;
        public static final int course_learning_status_finished_VALUE = 3;

        /**
         * course_learning_status_finished.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives course_learning_status_learning and findByValue(4) gives null.
         */
        public static CourseLearningStatus findByValue(int value) {
            switch (value) {
                case 0: return course_learning_status_unknown;
                case 1: return course_learning_status_todo;
                case 2: return course_learning_status_learning;
                case 3: return course_learning_status_finished;
                default: return null;
            }
        }

        private final int value;

        private CourseLearningStatus(int value) {
            this.value = value;
        }
    }

    /**
     * AI乐园课程状态
     */
    @RpcKeep
    public enum AICourseStatus {
        /**
         * Codes 0 to 2. ai_course_status_upgrading is 1 and ai_course_status_to_study is 2.
         */
        @SerializedName("0")
        ai_course_status_unknown(0), //未知
        @SerializedName("1")
        ai_course_status_upgrading(1), //升级中
        @SerializedName("2")
        ai_course_status_to_study(2), //待学习
        UNRECOGNIZED(-1);

        public static final int ai_course_status_unknown_VALUE = 0;
        public static final int ai_course_status_upgrading_VALUE = 1;
        public static final int ai_course_status_to_study_VALUE = 2;

        /**
         * ai_course_status_to_study.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives ai_course_status_upgrading, and any number outside 0 to 2 gives
         * null.
         */
        public static AICourseStatus findByValue(int value) {
            switch (value) {
                case 0: return ai_course_status_unknown;
                case 1: return ai_course_status_upgrading;
                case 2: return ai_course_status_to_study;
                default: return null;
            }
        }

        private final int value;

        private AICourseStatus(int value) {
            this.value = value;
        }
    }


    /**
     * 被邀请人参与的活动
     */
    @RpcKeep
    public enum InvitedActivityType {
        /**
         * Codes 0 to 3, with invited_user_paid at 3 and invited_user_unknown at 0.
         */
        @SerializedName("0")
        invited_user_unknown(0), //未知，表示未参加
        @SerializedName("1")
        invited_user_registered(1), //注册有奖
        @SerializedName("2")
        invited_user_audition(2), //试听邀请
        @SerializedName("3")
        invited_user_paid(3), //首次付款返现
        UNRECOGNIZED(-1);

        public static final int invited_user_unknown_VALUE = 0;
        public static final int invited_user_registered_VALUE = 1;
        public static final int invited_user_audition_VALUE = 2;
        public static final int invited_user_paid_VALUE = 3;

        /**
         * invited_user_audition.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) gives invited_user_paid and findByValue(4) gives null.
         */
        public static InvitedActivityType findByValue(int value) {
            switch (value) {
                case 0: return invited_user_unknown;
                case 1: return invited_user_registered;
                case 2: return invited_user_audition;
                case 3: return invited_user_paid;
                default: return null;
            }
        }

        private final int value;

        private InvitedActivityType(int value) {
            this.value = value;
        }
    }

    /**
     * Module 模块状态
     */
    @RpcKeep
    public enum ModuleShowStatus {
        /**
         * The numbers are labels, not a scale: module_show_status_hide is 1 and
         * module_show_status_normal is 4, and nothing here compares them by size.
         */
        @SerializedName("0")
        module_show_status_unknown(0),    // 未知
        @SerializedName("1")
        module_show_status_hide(1),        // 不可见
        @SerializedName("2")
        module_show_status_disable(2),       // 未解锁
        @SerializedName("3")
        module_show_status_focus(3),        // 突出显示
        @SerializedName("4")
        module_show_status_normal(4),        // 正常显示
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 4 for switch labels over a raw show-status number.
         */
        public static final int module_show_status_unknown_VALUE = 0;
        public static final int module_show_status_hide_VALUE = 1;
        public static final int module_show_status_disable_VALUE = 2;
        public static final int module_show_status_focus_VALUE = 3;
        public static final int module_show_status_normal_VALUE = 4;

        /**
         * module_show_status_focus.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(4) gives module_show_status_normal and findByValue(5) gives null.
         */
        public static ModuleShowStatus findByValue(int value) {
            switch (value) {
                case 0: return module_show_status_unknown;
                case 1: return module_show_status_hide;
                case 2: return module_show_status_disable;
                case 3: return module_show_status_focus;
                case 4: return module_show_status_normal;
                default: return null;
            }
        }

        private final int value;

        private ModuleShowStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 模块类型
     */
    @RpcKeep
    public enum ModuleType {
        /**
         * Codes are 0 and 901 to 910, with 905 and 906 skipped. module_type_interactive_ware has
         * ordinal 1 but value 901, so only getValue yields the number.
         */
        @SerializedName("0")
        module_type_unknown(0),    // 未知
        @SerializedName("901")
        module_type_interactive_ware(901),        // 互动课件
        @SerializedName("902")
        module_type_preview_ware(902),       // 预习课件
        @SerializedName("903")
        module_type_expand_class(903),        // 扩展课
        @SerializedName("904")
        module_type_evaluation(904),        // 测评
        @SerializedName("907")
        module_type_online_homework(907),        // 在线作业
        @SerializedName("908")
        module_type_paper_homework(908),        // 纸质作业
        @SerializedName("909")
        module_type_video_homework(909),        // 视频作业
        @SerializedName("910")
        module_type_ai_study_report(910),        // AI成长报告
        /**
         * Ordinal 9, value -1.
         */
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. module_type_ai_study_report_VALUE is 910, and no field exists for
         * 905 or 906.
         */
        public static final int module_type_unknown_VALUE = 0;
        public static final int module_type_interactive_ware_VALUE = 901;
        public static final int module_type_preview_ware_VALUE = 902;
        public static final int module_type_expand_class_VALUE = 903;
        public static final int module_type_evaluation_VALUE = 904;
        public static final int module_type_online_homework_VALUE = 907;
        public static final int module_type_paper_homework_VALUE = 908;
        public static final int module_type_video_homework_VALUE = 909;
        public static final int module_type_ai_study_report_VALUE = 910;

        /**
         * module_type_online_homework.getValue() returns 907, not its ordinal 5.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(907) gives module_type_online_homework. findByValue(905) and
         * findByValue(906) give null, as do 1 to 900 and anything above 910.
         */
        public static ModuleType findByValue(int value) {
            switch (value) {
                case 0: return module_type_unknown;
                case 901: return module_type_interactive_ware;
                case 902: return module_type_preview_ware;
                case 903: return module_type_expand_class;
                case 904: return module_type_evaluation;
                case 907: return module_type_online_homework;
                case 908: return module_type_paper_homework;
                case 909: return module_type_video_homework;
                case 910: return module_type_ai_study_report;
                default: return null;
            }
        }

        private final int value;

        private ModuleType(int value) {
            this.value = value;
        }
    }

    /**
     * 订单状态
     */
    @RpcKeep
    public enum OrderStatus {
        /**
         * order_status_refund is 4 and order_status_refunding is 5. The numbers are labels, not
         * stages, and nothing here gives meaning to comparing them by size.
         */
        @SerializedName("0")
        order_status_unknown(0),    // 未知
        @SerializedName("1")
        order_status_wait_pay(1),  // 待支付
        @SerializedName("2")
        order_status_finished(2),   //订单完成
        @SerializedName("3")
        order_status_canceled(3),     //订单已取消
        @SerializedName("4")
        order_status_refund(4),     //已退款
        @SerializedName("5")
        order_status_refunding(5),     //退款中
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 5 for switch labels over a raw order status.
         */
        public static final int order_status_unknown_VALUE = 0;
        public static final int order_status_wait_pay_VALUE = 1;
        public static final int order_status_finished_VALUE = 2;
        public static final int order_status_canceled_VALUE = 3;
        public static final int order_status_refund_VALUE = 4;
        public static final int order_status_refunding_VALUE = 5;

        /**
         * order_status_canceled.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives order_status_wait_pay and findByValue(6) gives null.
         */
        public static OrderStatus findByValue(int value) {
            switch (value) {
                case 0: return order_status_unknown;
                case 1: return order_status_wait_pay;
                case 2: return order_status_finished;
                case 3: return order_status_canceled;
                case 4: return order_status_refund;
                case 5: return order_status_refunding;
                default: return null;
            }
        }

        private final int value;

        private OrderStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 测评提交类型
     */
    @RpcKeep
    public enum EvaluationSubmitType {
        /**
         * Codes 0 to 2. npy_evaluation_submit_preserve is 1 and npy_evaluation_submit_end is 2.
         */
        @SerializedName("0")
        npy_evaluation_submit_unknown(0),    // 默认值
        @SerializedName("1")
        npy_evaluation_submit_preserve(1),  // 保存
        @SerializedName("2")
        npy_evaluation_submit_end(2),   //结束测评（交卷）
        UNRECOGNIZED(-1);

        public static final int npy_evaluation_submit_unknown_VALUE = 0;
        public static final int npy_evaluation_submit_preserve_VALUE = 1;
        public static final int npy_evaluation_submit_end_VALUE = 2;

        /**
         * npy_evaluation_submit_end.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives npy_evaluation_submit_end, and any other number outside 0 to 2
         * gives null.
         */
        public static EvaluationSubmitType findByValue(int value) {
            switch (value) {
                case 0: return npy_evaluation_submit_unknown;
                case 1: return npy_evaluation_submit_preserve;
                case 2: return npy_evaluation_submit_end;
                default: return null;
            }
        }

        private final int value;

        private EvaluationSubmitType(int value) {
            this.value = value;
        }
    }

    /**
     * 测评成绩等级
     */
    @RpcKeep
    public enum EvaluationGrade {
        /**
         * Grades a to e map to 1 to 5, so a smaller nonzero number comes earlier in the alphabet.
         * 0 is the unknown constant, not a grade.
         */
        @SerializedName("0")
        npy_evaluation_unknown(0),    //未知
        @SerializedName("1")
        npy_evaluation_a(1),  // a
        @SerializedName("2")
        npy_evaluation_b(2),   // b
        @SerializedName("3")
        npy_evaluation_c(3),     // c
        @SerializedName("4")
        npy_evaluation_d(4),     // d
        @SerializedName("5")
        npy_evaluation_e(5),     // e
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. npy_evaluation_e_VALUE is 5.
         */
        public static final int npy_evaluation_unknown_VALUE = 0;
        public static final int npy_evaluation_a_VALUE = 1;
        public static final int npy_evaluation_b_VALUE = 2;
        public static final int npy_evaluation_c_VALUE = 3;
        public static final int npy_evaluation_d_VALUE = 4;
        public static final int npy_evaluation_e_VALUE = 5;

        /**
         * npy_evaluation_c.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives npy_evaluation_a, findByValue(5) gives npy_evaluation_e and
         * findByValue(6) gives null.
         */
        public static EvaluationGrade findByValue(int value) {
            switch (value) {
                case 0: return npy_evaluation_unknown;
                case 1: return npy_evaluation_a;
                case 2: return npy_evaluation_b;
                case 3: return npy_evaluation_c;
                case 4: return npy_evaluation_d;
                case 5: return npy_evaluation_e;
                default: return null;
            }
        }

        private final int value;

        private EvaluationGrade(int value) {
            this.value = value;
        }
    }

    /**
     * 课表卡-课卡类型
     */
    @RpcKeep
    public enum ScheduleCardType {
        /**
         * Seven codes, 0 to 6, where 0 is schedule_card_type_default rather than a constant named
         * unknown. schedule_card_type_trial_card (1) and schedule_card_type_trial_lesson (5) are
         * separate codes.
         */
        @SerializedName("0")
        schedule_card_type_default(0),    //默认的课状态
        @SerializedName("1")
        schedule_card_type_trial_card(1),  //体验课课卡
        @SerializedName("2")
        schedule_card_type_lesson(2), //正式课
        @SerializedName("3")
        schedule_card_type_evaluation(3), //水平测评课
        @SerializedName("4")
        schedule_card_type_ai_course(4), //ai乐园
        @SerializedName("5")
        schedule_card_type_trial_lesson(5), //体验课
        @SerializedName("6")
        schedule_card_type_ai_course_v2(6), //ai乐园V2
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 6. schedule_card_type_ai_course_v2_VALUE is 6.
         */
        public static final int schedule_card_type_default_VALUE = 0;
        public static final int schedule_card_type_trial_card_VALUE = 1;
        public static final int schedule_card_type_lesson_VALUE = 2;
        public static final int schedule_card_type_evaluation_VALUE = 3;
        public static final int schedule_card_type_ai_course_VALUE = 4;
        public static final int schedule_card_type_trial_lesson_VALUE = 5;
        public static final int schedule_card_type_ai_course_v2_VALUE = 6;

        /**
         * schedule_card_type_evaluation.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(6) gives schedule_card_type_ai_course_v2, alongside 4 for
         * schedule_card_type_ai_course, and findByValue(7) gives null.
         */
        public static ScheduleCardType findByValue(int value) {
            switch (value) {
                case 0: return schedule_card_type_default;
                case 1: return schedule_card_type_trial_card;
                case 2: return schedule_card_type_lesson;
                case 3: return schedule_card_type_evaluation;
                case 4: return schedule_card_type_ai_course;
                case 5: return schedule_card_type_trial_lesson;
                case 6: return schedule_card_type_ai_course_v2;
                default: return null;
            }
        }

        private final int value;

        private ScheduleCardType(int value) {
            this.value = value;
        }
    }

    /**
     * 用户所在班级状态
     */
    @RpcKeep
    public enum GroupStatus {
        /**
         * Seven codes, 0 to 6. Names such as group_status_zhanban and group_status_buke stay
         * exactly as spelled, because callers reference them.
         */
        @SerializedName("0")
        group_status_unknown(0),  //默认
        @SerializedName("1")
        group_status_normal(1),  //正常
        @SerializedName("2")
        group_status_break(2),   //休课
        @SerializedName("3")
        group_status_quit(3),     //退班
        @SerializedName("4")
        group_status_zhanban(4),     //转班
        @SerializedName("5")
        group_status_buke(5),     //不可排课
        @SerializedName("6")
        group_status_tiban(6),     //提班
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 6 for switch labels over a raw group status.
         */
        public static final int group_status_unknown_VALUE = 0;
        public static final int group_status_normal_VALUE = 1;
        public static final int group_status_break_VALUE = 2;
        public static final int group_status_quit_VALUE = 3;
        public static final int group_status_zhanban_VALUE = 4;
        public static final int group_status_buke_VALUE = 5;
        public static final int group_status_tiban_VALUE = 6;

        /**
         * group_status_tiban.getValue() returns 6.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(4) gives group_status_zhanban and findByValue(7) gives null.
         */
        public static GroupStatus findByValue(int value) {
            switch (value) {
                case 0: return group_status_unknown;
                case 1: return group_status_normal;
                case 2: return group_status_break;
                case 3: return group_status_quit;
                case 4: return group_status_zhanban;
                case 5: return group_status_buke;
                case 6: return group_status_tiban;
                default: return null;
            }
        }

        private final int value;

        private GroupStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 回放类型
     */
    @RpcKeep
    public enum ReplayType {
        /**
         * Codes 0 to 2, with replay_type_video at 2.
         */
        @SerializedName("0")
        replay_type_unknown(0),    // 默认
        @SerializedName("1")
        replay_type_normal(1),       // 普通回放
        @SerializedName("2")
        replay_type_video(2),         // 视频回放
        UNRECOGNIZED(-1);

        public static final int replay_type_unknown_VALUE = 0;
        public static final int replay_type_normal_VALUE = 1;
        public static final int replay_type_video_VALUE = 2;

        /**
         * replay_type_normal.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives replay_type_video and findByValue(3) gives null.
         */
        public static ReplayType findByValue(int value) {
            switch (value) {
                case 0: return replay_type_unknown;
                case 1: return replay_type_normal;
                case 2: return replay_type_video;
                default: return null;
            }
        }

        private final int value;

        private ReplayType(int value) {
            this.value = value;
        }
    }

    /**
     * 回放状态
     */
    @RpcKeep
    public enum ReplayStatus {
        /**
         * Codes 0 to 2, with replay_status_expire at 2.
         */
        @SerializedName("0")
        replay_status_unknown(0),  // 默认
        @SerializedName("1")
        replay_status_normal(1),     // 正常可回放
        @SerializedName("2")
        replay_status_expire(2),     // 过期不可回放
        UNRECOGNIZED(-1);

        public static final int replay_status_unknown_VALUE = 0;
        public static final int replay_status_normal_VALUE = 1;
        public static final int replay_status_expire_VALUE = 2;

        /**
         * replay_status_expire.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives replay_status_normal, and any number outside 0 to 2 gives null.
         */
        public static ReplayStatus findByValue(int value) {
            switch (value) {
                case 0: return replay_status_unknown;
                case 1: return replay_status_normal;
                case 2: return replay_status_expire;
                default: return null;
            }
        }

        private final int value;

        private ReplayStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Declares two codes: 0 for the catch-all unknown constant and 1 for video. Gson reads and
     * writes them as "0" and "1".
     */
    @RpcKeep
    public enum LessonExtendedType {
        @SerializedName("0")
        lesson_extended_type_unknown(0),     // 其它类型
        @SerializedName("1")
        lesson_extended_type_video(1),     // 视频
        UNRECOGNIZED(-1);

        public static final int lesson_extended_type_unknown_VALUE = 0;
        public static final int lesson_extended_type_video_VALUE = 1;

        /**
         * lesson_extended_type_video.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) and every other number besides 0 and 1 return null.
         */
        public static LessonExtendedType findByValue(int value) {
            switch (value) {
                case 0: return lesson_extended_type_unknown;
                case 1: return lesson_extended_type_video;
                default: return null;
            }
        }

        private final int value;

        private LessonExtendedType(int value) {
            this.value = value;
        }
    }

    /**
     * Declares two codes, 0 and 1, in the same layout as LessonExtendedType but as a distinct
     * type.
     */
    @RpcKeep
    public enum LessonPrepareType {
        @SerializedName("0")
        lesson_prepare_type_unknown(0),     // 其它类型
        @SerializedName("1")
        lesson_prepare_type_cocos(1),     // Cocos
        UNRECOGNIZED(-1);

        public static final int lesson_prepare_type_unknown_VALUE = 0;
        public static final int lesson_prepare_type_cocos_VALUE = 1;

        /**
         * lesson_prepare_type_cocos.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives lesson_prepare_type_cocos, and other numbers besides 0 give null.
         */
        public static LessonPrepareType findByValue(int value) {
            switch (value) {
                case 0: return lesson_prepare_type_unknown;
                case 1: return lesson_prepare_type_cocos;
                default: return null;
            }
        }

        private final int value;

        private LessonPrepareType(int value) {
            this.value = value;
        }
    }

    /**
     * 课程类型
     */
    @RpcKeep
    public enum CourseType {
        /**
         * Codes are 0 and 901 to 907, with 906 skipped, so course_type_trial has ordinal 1 but
         * value 901. The 901 to 904 range overlaps ModuleType's numbers, so a CourseType number
         * passed to ModuleType.findByValue resolves to an unrelated constant, e.g. 904 gives
         * module_type_evaluation.
         */
        @SerializedName("0")
        course_type_unknown(0),    // 其它类型
        @SerializedName("901")
        course_type_trial(901),    // 试听
        @SerializedName("902")
        course_type_short(902),   // 短学期课程
        @SerializedName("903")
        course_type_long(903),    // 长学期课程
        @SerializedName("904")
        course_type_ai(904),     //  AI乐园
        @SerializedName("905")
        course_type_record(905),     //  录播课
        @SerializedName("907")
        course_type_test(907),   //  测试课
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. No field exists for 906, matching the gap in the constants.
         */
        public static final int course_type_unknown_VALUE = 0;
        public static final int course_type_trial_VALUE = 901;
        public static final int course_type_short_VALUE = 902;
        public static final int course_type_long_VALUE = 903;
        public static final int course_type_ai_VALUE = 904;
        public static final int course_type_record_VALUE = 905;
        public static final int course_type_test_VALUE = 907;

        /**
         * course_type_record.getValue() returns 905, not its ordinal 5.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(906) returns null. findByValue(907) returns course_type_test and
         * findByValue(905) returns course_type_record.
         */
        public static CourseType findByValue(int value) {
            switch (value) {
                case 0: return course_type_unknown;
                case 901: return course_type_trial;
                case 902: return course_type_short;
                case 903: return course_type_long;
                case 904: return course_type_ai;
                case 905: return course_type_record;
                case 907: return course_type_test;
                default: return null;
            }
        }

        private final int value;

        private CourseType(int value) {
            this.value = value;
        }
    }

    /**
     * 上课状态
     */
    @RpcKeep
    public enum ClassStatus {
        /**
         * Six codes, 0 to 5, in declaration order. class_status_absence is 5.
         */
        @SerializedName("0")
        class_status_unknown(0),      // 未知
        @SerializedName("1")
        class_status_scheduled(1),  // 已排课
        @SerializedName("2")
        class_status_open(2),       // 可进入上课未进入课堂
        @SerializedName("3")
        class_status_classing(3),   // 已进入课堂还未下课
        @SerializedName("4")
        class_status_finish(4),      // 上课状态下课
        @SerializedName("5")
        class_status_absence(5),      // 可回放课程
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 5 for switch labels over a raw class status.
         */
        public static final int class_status_unknown_VALUE = 0;
        public static final int class_status_scheduled_VALUE = 1;
        public static final int class_status_open_VALUE = 2;
        public static final int class_status_classing_VALUE = 3;
        public static final int class_status_finish_VALUE = 4;
        public static final int class_status_absence_VALUE = 5;

        /**
         * class_status_classing.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives class_status_open and findByValue(6) gives null.
         */
        public static ClassStatus findByValue(int value) {
            switch (value) {
                case 0: return class_status_unknown;
                case 1: return class_status_scheduled;
                case 2: return class_status_open;
                case 3: return class_status_classing;
                case 4: return class_status_finish;
                case 5: return class_status_absence;
                default: return null;
            }
        }

        private final int value;

        private ClassStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 用户的领试听课卡状态
     */
    @RpcKeep
    public enum UserTrialClassStatus {
        /**
         * Two codes. The constant names say lesson while the type name says class, so both
         * spellings meet at use sites.
         */
        @SerializedName("0")
        user_trial_lesson_unknown(0),      // 未知
        @SerializedName("1")
        user_trial_lesson_obtained(1),   // 已经领取
        UNRECOGNIZED(-1);

        public static final int user_trial_lesson_unknown_VALUE = 0;
        public static final int user_trial_lesson_obtained_VALUE = 1;

        /**
         * user_trial_lesson_obtained.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives user_trial_lesson_obtained, and findByValue(2) gives null.
         */
        public static UserTrialClassStatus findByValue(int value) {
            switch (value) {
                case 0: return user_trial_lesson_unknown;
                case 1: return user_trial_lesson_obtained;
                default: return null;
            }
        }

        private final int value;

        private UserTrialClassStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 资讯类型
     */
    @RpcKeep
    public enum VideoType {
        /**
         * Codes 0 to 3, with video_type_little_teacher at 3.
         */
        @SerializedName("0")
        video_type_unknown(0),      // 未知
        @SerializedName("1")
        video_type_parent_learn(1),   // 家长侧信息流视频
        @SerializedName("2")
        video_type_parent_and_kid(2),   // 家长、小朋友双端信息流视频
        @SerializedName("3")
        video_type_little_teacher(3),   // 老师侧信息流视频
        UNRECOGNIZED(-1);

        public static final int video_type_unknown_VALUE = 0;
        public static final int video_type_parent_learn_VALUE = 1;
        public static final int video_type_parent_and_kid_VALUE = 2;
        public static final int video_type_little_teacher_VALUE = 3;

        /**
         * video_type_parent_and_kid.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) gives video_type_little_teacher and findByValue(4) gives null.
         */
        public static VideoType findByValue(int value) {
            switch (value) {
                case 0: return video_type_unknown;
                case 1: return video_type_parent_learn;
                case 2: return video_type_parent_and_kid;
                case 3: return video_type_little_teacher;
                default: return null;
            }
        }

        private final int value;

        private VideoType(int value) {
            this.value = value;
        }
    }

    /**
     * 视频云Namespace
     */
    @RpcKeep
    public enum NpyVCloudNamespace {
        /**
         * Five codes, 0 to 4. The v5 and js variants (3 and 4) are separate constants from the
         * base ones (1 and 2).
         */
        @SerializedName("0")
        npy_vcloud_namespace_unknown(0),      // 未知vCloud namespace
        @SerializedName("1")
        npy_vcloud_namespace_vod(1),   // vod namespace
        @SerializedName("2")
        npy_vcloud_namespace_imagex(2),   // imageX namespace
        @SerializedName("3")
        npy_vcloud_namespace_vod_v5(3),   // vod v5 namespace
        @SerializedName("4")
        npy_vcloud_namespace_imagex_js(4),   // imageX js namespace
        UNRECOGNIZED(-1);

        public static final int npy_vcloud_namespace_unknown_VALUE = 0;
        public static final int npy_vcloud_namespace_vod_VALUE = 1;
        public static final int npy_vcloud_namespace_imagex_VALUE = 2;
        public static final int npy_vcloud_namespace_vod_v5_VALUE = 3;
        public static final int npy_vcloud_namespace_imagex_js_VALUE = 4;

        /**
         * npy_vcloud_namespace_imagex_js.getValue() returns 4.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) gives npy_vcloud_namespace_vod_v5 and findByValue(5) gives null.
         */
        public static NpyVCloudNamespace findByValue(int value) {
            switch (value) {
                case 0: return npy_vcloud_namespace_unknown;
                case 1: return npy_vcloud_namespace_vod;
                case 2: return npy_vcloud_namespace_imagex;
                case 3: return npy_vcloud_namespace_vod_v5;
                case 4: return npy_vcloud_namespace_imagex_js;
                default: return null;
            }
        }

        private final int value;

        private NpyVCloudNamespace(int value) {
            this.value = value;
        }
    }

    /**
     * 用户信息是否填写完整
     */
    @RpcKeep
    public enum IsUserInfoComplete {
        /**
         * Only two codes and no unknown constant: 0 is user_info_not_complete, so an int left at
         * its default 0 reads as not complete.
         */
        @SerializedName("0")
        user_info_not_complete(0),      // 未填写完整
        @SerializedName("1")
        user_info_complete(1),   // 已填写完整
        UNRECOGNIZED(-1);

        public static final int user_info_not_complete_VALUE = 0;
        public static final int user_info_complete_VALUE = 1;

        /**
         * user_info_complete.getValue() returns 1.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) returns null, so only 0 and 1 resolve.
         */
        public static IsUserInfoComplete findByValue(int value) {
            switch (value) {
                case 0: return user_info_not_complete;
                case 1: return user_info_complete;
                default: return null;
            }
        }

        private final int value;

        private IsUserInfoComplete(int value) {
            this.value = value;
        }
    }

    /**
     * 测评状态
     */
    @RpcKeep
    public enum EvaluationStatus {
        /**
         * Six codes, 0 to 5. eval_status_redoing (5) comes after eval_status_done (4).
         */
        @SerializedName("0")
        eval_status_unknown(0),      // 未知
        @SerializedName("1")
        eval_status_can_not_do(1),   // 不可做
        @SerializedName("2")
        eval_status_to_do(2),   // 待测评
        @SerializedName("3")
        eval_status_doing(3),   // 进行中
        @SerializedName("4")
        eval_status_done(4),   // 已完成
        @SerializedName("5")
        eval_status_redoing(5),   // 可重做
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 5 for switch labels over a raw evaluation status.
         */
        public static final int eval_status_unknown_VALUE = 0;
        public static final int eval_status_can_not_do_VALUE = 1;
        public static final int eval_status_to_do_VALUE = 2;
        public static final int eval_status_doing_VALUE = 3;
        public static final int eval_status_done_VALUE = 4;
        public static final int eval_status_redoing_VALUE = 5;

        /**
         * eval_status_doing.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(5) gives eval_status_redoing and findByValue(6) gives null.
         */
        public static EvaluationStatus findByValue(int value) {
            switch (value) {
                case 0: return eval_status_unknown;
                case 1: return eval_status_can_not_do;
                case 2: return eval_status_to_do;
                case 3: return eval_status_doing;
                case 4: return eval_status_done;
                case 5: return eval_status_redoing;
                default: return null;
            }
        }

        private final int value;

        private EvaluationStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 测评类型
     */
    @RpcKeep
    public enum EvaluationType {
        /**
         * Codes 0 to 3. eval_type_entrance_v2 is 3, a separate code from eval_type_entrance at 1.
         */
        @SerializedName("0")
        eval_type_unknown(0),      // 未知
        @SerializedName("1")
        eval_type_entrance(1),   // 入学测评
        @SerializedName("2")
        eval_type_subject(2),   // 水平测评
        @SerializedName("3")
        eval_type_entrance_v2(3),   // 入学测评V2
        UNRECOGNIZED(-1);

        public static final int eval_type_unknown_VALUE = 0;
        public static final int eval_type_entrance_VALUE = 1;
        public static final int eval_type_subject_VALUE = 2;
        public static final int eval_type_entrance_v2_VALUE = 3;

        /**
         * eval_type_subject.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) gives eval_type_entrance_v2 and findByValue(4) gives null.
         */
        public static EvaluationType findByValue(int value) {
            switch (value) {
                case 0: return eval_type_unknown;
                case 1: return eval_type_entrance;
                case 2: return eval_type_subject;
                case 3: return eval_type_entrance_v2;
                default: return null;
            }
        }

        private final int value;

        private EvaluationType(int value) {
            this.value = value;
        }
    }

    /**
     * 课包类型
     */
    @RpcKeep
    public enum CourseSubjectType {
        /**
         * Seven codes, 0 to 6. The first six match CurrencyType by number and name ending, and 6
         * exists only here.
         */
        @SerializedName("0")
        course_subject_unknown(0),    // 默认值
        @SerializedName("1")
        course_subject_trial(1),    // 试听课包
        @SerializedName("2")
        course_subject_standard(2),    // 常规课包
        @SerializedName("3")
        course_subject_high_grade(3),    // 高档课包
        @SerializedName("4")
        course_subject_short_term(4),    // 短期课包
        @SerializedName("5")
        course_subject_chinese_sys(5),    // 语文体系课包
        @SerializedName("6")
        course_subject_chinese_short_term(6),    // 语文短期课包
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. course_subject_chinese_short_term_VALUE is 6, the one code with no
         * CurrencyType counterpart.
         */
        public static final int course_subject_unknown_VALUE = 0;
        public static final int course_subject_trial_VALUE = 1;
        public static final int course_subject_standard_VALUE = 2;
        public static final int course_subject_high_grade_VALUE = 3;
        public static final int course_subject_short_term_VALUE = 4;
        public static final int course_subject_chinese_sys_VALUE = 5;
        public static final int course_subject_chinese_short_term_VALUE = 6;

        /**
         * course_subject_high_grade.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * CurrencyType.findByValue(6) is null, but findByValue(6) here is
         * course_subject_chinese_short_term. 7 gives null.
         */
        public static CourseSubjectType findByValue(int value) {
            switch (value) {
                case 0: return course_subject_unknown;
                case 1: return course_subject_trial;
                case 2: return course_subject_standard;
                case 3: return course_subject_high_grade;
                case 4: return course_subject_short_term;
                case 5: return course_subject_chinese_sys;
                case 6: return course_subject_chinese_short_term;
                default: return null;
            }
        }

        private final int value;

        private CourseSubjectType(int value) {
            this.value = value;
        }
    }

    /**
     * Tags a resource kind with codes 0 to 6. 0 is res_type_nothing rather than a constant named
     * unknown, so findByValue(0) returns a real kind.
     */
    @RpcKeep
    public enum ResourceType {
        @SerializedName("0")
        res_type_nothing(0),    // 没有数据
        @SerializedName("1")
        res_type_h5(1),    // h5
        @SerializedName("2")
        res_type_mp4(2),    // mp4
        @SerializedName("3")
        res_type_pic(3),    // 图片
        @SerializedName("4")
        res_type_video_url(4),    // 视频url
        @SerializedName("5")
        res_type_game_id(5),    // gameId
        @SerializedName("6")
        res_type_lego(6),    // Lego
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies of 0 to 6. res_type_lego_VALUE is 6.
         */
        public static final int res_type_nothing_VALUE = 0;
        public static final int res_type_h5_VALUE = 1;
        public static final int res_type_mp4_VALUE = 2;
        public static final int res_type_pic_VALUE = 3;
        public static final int res_type_video_url_VALUE = 4;
        public static final int res_type_game_id_VALUE = 5;
        public static final int res_type_lego_VALUE = 6;

        /**
         * res_type_video_url.getValue() returns 4.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(6) gives res_type_lego and findByValue(7) gives null.
         */
        public static ResourceType findByValue(int value) {
            switch (value) {
                case 0: return res_type_nothing;
                case 1: return res_type_h5;
                case 2: return res_type_mp4;
                case 3: return res_type_pic;
                case 4: return res_type_video_url;
                case 5: return res_type_game_id;
                case 6: return res_type_lego;
                default: return null;
            }
        }

        private final int value;

        private ResourceType(int value) {
            this.value = value;
        }
    }

    /**
     * 用户类型
     */
    @RpcKeep
    public enum UserType {
        /**
         * Codes 0, 1 and 99. user_type_other_lesson has ordinal 2 but value 99, so findByValue(2)
         * is null.
         */
        @SerializedName("0")
        user_type_unknown(0),                  // 默认值
        @SerializedName("1")
        user_type_live_lesson(1),             // 直播课
        @SerializedName("99")
        user_type_other_lesson(99),              // 其他课
        UNRECOGNIZED(-1);

        public static final int user_type_unknown_VALUE = 0;
        public static final int user_type_live_lesson_VALUE = 1;
        public static final int user_type_other_lesson_VALUE = 99;

        /**
         * user_type_other_lesson.getValue() returns 99.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * Only 0, 1 and 99 resolve. Numbers 2 to 98 return null.
         */
        public static UserType findByValue(int value) {
            switch (value) {
                case 0: return user_type_unknown;
                case 1: return user_type_live_lesson;
                case 99: return user_type_other_lesson;
                default: return null;
            }
        }

        private final int value;

        private UserType(int value) {
            this.value = value;
        }
    }

    /**
     * 学生年级
     */
    @RpcKeep
    public enum Grade {
        /**
         * Codes are 0, 12 to 22 and 99. grade_K0 has ordinal 1 but value 12, so ordinal() and
         * values()[n] must not stand in for getValue or findByValue.
         */
        @SerializedName("0")
        grade_nothing(0),                   // 没有
        @SerializedName("12")
        grade_K0(12),                       //  幼小
        @SerializedName("13")
        grade_K1(13),                       //  幼中
        @SerializedName("14")
        grade_K2(14) ,                      //  幼大
        @SerializedName("15")
        grade_K3(15),                       //  幼儿园
        @SerializedName("16")
        grade_E1(16),                       //  小学一年级
        @SerializedName("17")
        grade_E2(17),                       //  小学二年级
        @SerializedName("18")
        grade_E3(18) ,                      //  小学三年级
        @SerializedName("19")
        grade_E4(19),                       //  小学四年级
        @SerializedName("20")
        grade_E5(20),                       //  小学五年级
        @SerializedName("21")
        grade_E6(21) ,                      //  小学六年级
        @SerializedName("22")
        grade_U1(22),                       //  初中一年级
        @SerializedName("99")
        grade_other(99),                    // 其他
        /**
         * Ordinal 13, value -1.
         */
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. The run from grade_K0_VALUE (12) to grade_U1_VALUE (22) has no
         * gaps, and grade_other_VALUE sits apart at 99.
         */
        public static final int grade_nothing_VALUE = 0;
        public static final int grade_K0_VALUE = 12;
        public static final int grade_K1_VALUE = 13;
        public static final int grade_K2_VALUE = 14;
        public static final int grade_K3_VALUE = 15;
        public static final int grade_E1_VALUE = 16;
        public static final int grade_E2_VALUE = 17;
        public static final int grade_E3_VALUE = 18;
        public static final int grade_E4_VALUE = 19;
        public static final int grade_E5_VALUE = 20;
        public static final int grade_E6_VALUE = 21;
        public static final int grade_U1_VALUE = 22;
        public static final int grade_other_VALUE = 99;

        /**
         * grade_E1.getValue() returns 16, while its ordinal is 5.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(16) gives grade_E1, findByValue(22) gives grade_U1 and findByValue(99) gives
         * grade_other. Numbers 1 to 11, 23 to 98 and anything above 99 return null.
         */
        public static Grade findByValue(int value) {
            switch (value) {
                case 0: return grade_nothing;
                case 12: return grade_K0;
                case 13: return grade_K1;
                case 14: return grade_K2;
                case 15: return grade_K3;
                case 16: return grade_E1;
                case 17: return grade_E2;
                case 18: return grade_E3;
                case 19: return grade_E4;
                case 20: return grade_E5;
                case 21: return grade_E6;
                case 22: return grade_U1;
                case 99: return grade_other;
                default: return null;
            }
        }

        /**
         * Holds the sparse grade code, e.g. 15 for grade_K3.
         */
        private final int value;

        private Grade(int value) {
            this.value = value;
        }
    }


    /**
     * 支付状态
     */
    @RpcKeep
    public enum PayStatus {
        /**
         * Codes 0 to 3. pay_status_trial_paid (2) and pay_status_system_paid (3) are separate paid
         * codes, so a check for any paid state must accept both.
         */
        @SerializedName("0")
        pay_status_unknown(0),      // 未知
        @SerializedName("1")
        pay_status_unpaid(1),      // 未支付
        @SerializedName("2")
        pay_status_trial_paid(2),      // 试听支付成功
        @SerializedName("3")
        pay_status_system_paid(3),      // 系统生成的支付成功
        UNRECOGNIZED(-1);

        public static final int pay_status_unknown_VALUE = 0;
        public static final int pay_status_unpaid_VALUE = 1;
        public static final int pay_status_trial_paid_VALUE = 2;
        public static final int pay_status_system_paid_VALUE = 3;

        /**
         * pay_status_system_paid.getValue() returns 3.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(1) gives pay_status_unpaid and findByValue(4) gives null.
         */
        public static PayStatus findByValue(int value) {
            switch (value) {
                case 0: return pay_status_unknown;
                case 1: return pay_status_unpaid;
                case 2: return pay_status_trial_paid;
                case 3: return pay_status_system_paid;
                default: return null;
            }
        }

        private final int value;

        private PayStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 通用任务完成状态
     */
    @RpcKeep
    public enum DoStatus {
        /**
         * Codes 0 to 2. do_status_undo is 1 and do_status_done is 2, so 0 is neither.
         */
        @SerializedName("0")
        do_status_unknown(0),      // 未知
        @SerializedName("1")
        do_status_undo(1),      // 未完成
        @SerializedName("2")
        do_status_done(2),      // 已完成
        UNRECOGNIZED(-1);

        public static final int do_status_unknown_VALUE = 0;
        public static final int do_status_undo_VALUE = 1;
        public static final int do_status_done_VALUE = 2;

        /**
         * do_status_done.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(2) gives do_status_done, and any number outside 0 to 2 gives null.
         */
        public static DoStatus findByValue(int value) {
            switch (value) {
                case 0: return do_status_unknown;
                case 1: return do_status_undo;
                case 2: return do_status_done;
                default: return null;
            }
        }

        private final int value;

        private DoStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 性别
     */
    @RpcKeep
    public enum Gender {
        /**
         * Codes 0 to 2, with gender_unknown at 0 as the default.
         */
        @SerializedName("0")
        gender_unknown(0),      // 未知
        @SerializedName("1")
        gender_male(1),      // 男
        @SerializedName("2")
        gender_female(2),      // 女
        UNRECOGNIZED(-1);

        public static final int gender_unknown_VALUE = 0;
        public static final int gender_male_VALUE = 1;
        public static final int gender_female_VALUE = 2;

        /**
         * gender_female.getValue() returns 2.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(3) returns null, and so does any negative number.
         */
        public static Gender findByValue(int value) {
            switch (value) {
                case 0: return gender_unknown;
                case 1: return gender_male;
                case 2: return gender_female;
                default: return null;
            }
        }

        private final int value;

        private Gender(int value) {
            this.value = value;
        }
    }

    /**
     * 隶属条线
     */
    @RpcKeep
    public enum BusinessLine {
        /**
         * Codes 0 to 9 and 99, with names kept exactly as spelled. business_line_Prek has ordinal
         * 10 but value 99.
         */
        @SerializedName("0")
        business_line_unknown(0),           // 未知
        @SerializedName("1")
        business_line_GOGOKID(1),
        @SerializedName("2")
        business_line_ExSinger(2),
        @SerializedName("3")
        business_line_EyKid(3),
        @SerializedName("4")
        business_line_ER(4),
        @SerializedName("5")
        business_line_EvQingBei(5),
        @SerializedName("6")
        business_line_EF(6),
        @SerializedName("7")
        business_line_EH(7),
        @SerializedName("8")
        business_line_EHT(8),
        @SerializedName("9")
        business_line_NPY(9),
        @SerializedName("99")
        business_line_Prek(99),
        UNRECOGNIZED(-1);

        /**
         * Compile-time copies. business_line_Prek_VALUE is 99, and no field exists for 10 to 98.
         */
        public static final int business_line_unknown_VALUE = 0;
        public static final int business_line_GOGOKID_VALUE = 1;
        public static final int business_line_ExSinger_VALUE = 2;
        public static final int business_line_EyKid_VALUE = 3;
        public static final int business_line_ER_VALUE = 4;
        public static final int business_line_EvQingBei_VALUE = 5;
        public static final int business_line_EF_VALUE = 6;
        public static final int business_line_EH_VALUE = 7;
        public static final int business_line_EHT_VALUE = 8;
        public static final int business_line_NPY_VALUE = 9;
        public static final int business_line_Prek_VALUE = 99;

        /**
         * business_line_NPY.getValue() returns 9 and business_line_Prek.getValue() returns 99.
         */
        public final int getValue() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        /**
         * findByValue(9) gives business_line_NPY, findByValue(99) gives business_line_Prek and
         * findByValue(10) gives null.
         */
        public static BusinessLine findByValue(int value) {
            switch (value) {
                case 0: return business_line_unknown;
                case 1: return business_line_GOGOKID;
                case 2: return business_line_ExSinger;
                case 3: return business_line_EyKid;
                case 4: return business_line_ER;
                case 5: return business_line_EvQingBei;
                case 6: return business_line_EF;
                case 7: return business_line_EH;
                case 8: return business_line_EHT;
                case 9: return business_line_NPY;
                case 99: return business_line_Prek;
                default: return null;
            }
        }

        /**
         * Holds the business-line code, which is sparse only at the top, where 99 follows 9.
         */
        private final int value;

        private BusinessLine(int value) {
            this.value = value;
        }
    }
}
