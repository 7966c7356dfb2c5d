/*
 * Groups plain data carriers that Gson maps to and from JSON, using the SerializedName strings as
 * keys. Each carrier is a public static final nested class with public mutable fields. Each one is
 * marked RpcKeep, is Serializable with serialVersionUID 0, and defines field-by-field equality, a
 * matching 31-based hash and a shallow clone. Larger carriers hold smaller ones directly or in
 * Lists, so equality and hashing recurse through the tree. For example, ScheduleCardV2 holds a
 * ClassSummaryStructV2, which holds ModuleStatusInfo entries, a LessonSummeryInfo and its
 * AfterClassSummary. No call order is needed: callers set the fields directly, and the only static
 * state is each class's constant serialVersionUID.
 */
package com.bytedance.npy_api_common.api_common;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Acts only as a namespace. It has no fields or methods of its own. Because its members are static
 * nested classes, each one can be created without an instance of this outer class.
 */
public final class Pb_NpyApiCommon {
	/**
	 * Holds three asset URLs. BuildingResource embeds one in its spineResource field, so this
	 * class's equality and hash feed directly into BuildingResource.equals and hashCode.
	 */
	@RpcKeep
	public static final class SpineResource implements Serializable, Cloneable {

		/**
		 * Fixed at 0, the same as every class here. Java serialization checks this number against
		 * the stream, so adding or removing fields does not by itself cause a UID mismatch when
		 * older serialized forms are read.
		 */
		private static final long serialVersionUID = 0L;

		/**
		 * Gson reads and writes this field under the key given here rather than under the Java
		 * name. The string must match the JSON key exactly, including case, but the Java field can
		 * be renamed freely.
		 */
		@SerializedName("atlas_file_url")
		public String atlasFileUrl;

		@SerializedName("json_file_url")
		public String jsonFileUrl;

		@SerializedName("png_file_url")
		public String pngFileUrl;

		/**
		 * Returns true only when all three URLs match, with two nulls counting as a match. It
		 * checks atlas, png, then json, which differs from declaration order but not from the
		 * result. For null or any other type it falls through to Object.equals, which compares
		 * identity; identity was already ruled out above, so that path yields false.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof SpineResource) {
				SpineResource o = (SpineResource) other;
				if ((atlasFileUrl == null) ? o.atlasFileUrl != null : !atlasFileUrl.equals(o.atlasFileUrl))
					return false;
				if ((pngFileUrl == null) ? o.pngFileUrl != null : !pngFileUrl.equals(o.pngFileUrl))
					return false;
				if ((jsonFileUrl == null) ? o.jsonFileUrl != null : !jsonFileUrl.equals(o.jsonFileUrl))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Folds the three URLs in the same order equals checks them: each step multiplies by 31
		 * and adds the next string's hash, with null counting as 0. Objects that are equal
		 * therefore always hash alike. With all three null the result is 0. With only jsonFileUrl
		 * set it is exactly that string's hash, since 0 times 31 stays 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (atlasFileUrl != null ? atlasFileUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (pngFileUrl != null ? pngFileUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (jsonFileUrl != null ? jsonFileUrl.hashCode() : 0);
			return hashCode;
		}

		/**
		 * Object.clone copies each field reference, so the copy shares the source's String
		 * instances; because Strings are immutable, this amounts to a full copy here. The declared
		 * CloneNotSupportedException cannot arise, because the class implements Cloneable.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Groups three file URLs with one nested SpineResource. Building holds one of these in its
	 * resource field, which makes this the middle layer of a three-level Building tree.
	 */
	@RpcKeep
	public static final class BuildingResource implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("introduce_file_url")
		public String introduceFileUrl;

		@SerializedName("map_file_url")
		public String mapFileUrl;

		@SerializedName("name_file_url")
		public String nameFileUrl;

		/**
		 * May be null. Both equals and hashCode treat null as a value of its own instead of
		 * dereferencing it, so a resource with no spine data is still comparable and hashable.
		 */
		@SerializedName("spine_resource")
		public SpineResource spineResource;

		/**
		 * Compares name, introduce and map URLs null-safely, then delegates to
		 * SpineResource.equals. Two resources holding separate but equal SpineResource objects are
		 * therefore equal, and a null spine only matches another null spine.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof BuildingResource) {
				BuildingResource o = (BuildingResource) other;
				if ((nameFileUrl == null) ? o.nameFileUrl != null : !nameFileUrl.equals(o.nameFileUrl))
					return false;
				if ((introduceFileUrl == null) ? o.introduceFileUrl != null : !introduceFileUrl.equals(o.introduceFileUrl))
					return false;
				if ((mapFileUrl == null) ? o.mapFileUrl != null : !mapFileUrl.equals(o.mapFileUrl))
					return false;
				if ((spineResource == null) ? o.spineResource != null : !spineResource.equals(o.spineResource))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Mixes in SpineResource.hashCode as the last of four terms, so changing any of the three
		 * spine URLs changes this hash too. The term order matches equals, though only equality of
		 * field values matters for correctness.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (nameFileUrl != null ? nameFileUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (introduceFileUrl != null ? introduceFileUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (mapFileUrl != null ? mapFileUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (spineResource != null ? spineResource.hashCode() : 0);
			return hashCode;
		}

		/**
		 * Shallow copy: the clone and the source share one SpineResource instance. Setting a URL
		 * through clone.spineResource is visible from the original, so clone the nested object as
		 * well when independent copies are needed.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Carries one building record. The fields id, name, desc, icon, score, position, category and
	 * resource have no SerializedName, so Gson maps them through its field naming policy, while
	 * newBuilding uses the key new_building.
	 */
	@RpcKeep
	public static final class Building implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public String id;

		public String name;

		public String desc;

		public String icon;

		/**
		 * Primitive int fields cannot be null. When a key is absent from the JSON, Gson leaves the
		 * Java default of 0, which cannot be told apart from an explicit 0.
		 */
		public int score;

		public int position;

		@SerializedName("new_building")
		public int newBuilding;

		public int category;

		public Pb_NpyApiCommon.BuildingResource resource;

		/**
		 * Checks the four strings first, then the four ints, then the nested BuildingResource, and
		 * returns false at the first mismatch. The nested check recurses down to SpineResource.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof Building) {
				Building o = (Building) other;
				if ((id == null) ? o.id != null : !id.equals(o.id))
					return false;
				if ((name == null) ? o.name != null : !name.equals(o.name))
					return false;
				if ((desc == null) ? o.desc != null : !desc.equals(o.desc))
					return false;
				if ((icon == null) ? o.icon != null : !icon.equals(o.icon))
					return false;
				if (score != o.score)
					return false;
				if (position != o.position)
					return false;
				if (newBuilding != o.newBuilding)
					return false;
				if (category != o.category)
					return false;
				if ((resource == null) ? o.resource != null : !resource.equals(o.resource))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Nine-term fold in equals order; int overflow wraps silently. Example: all strings null,
		 * score 5, position 2, newBuilding 0, category 1, resource null gives 5, then 157, 4867,
		 * 150878, and finally 4677218.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (id != null ? id.hashCode() : 0);
			hashCode = hashCode * 31 + (name != null ? name.hashCode() : 0);
			hashCode = hashCode * 31 + (desc != null ? desc.hashCode() : 0);
			hashCode = hashCode * 31 + (icon != null ? icon.hashCode() : 0);
			hashCode = hashCode * 31 + score;
			hashCode = hashCode * 31 + position;
			hashCode = hashCode * 31 + newBuilding;
			hashCode = hashCode * 31 + category;
			hashCode = hashCode * 31 + (resource != null ? resource.hashCode() : 0);
			return hashCode;
		}

		/**
		 * Shallow: the copy shares the same BuildingResource, and through it the same
		 * SpineResource, with the source.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Pairs an int grade with its name and description strings.
	 */
	@RpcKeep
	public static final class GradeInfoV1 implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public int grade;

		@SerializedName("grade_name")
		public String gradeName;

		@SerializedName("grade_desc")
		public String gradeDesc;

		/**
		 * Compares grade by value, then gradeName and gradeDesc with null-safe String.equals.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof GradeInfoV1) {
				GradeInfoV1 o = (GradeInfoV1) other;
				if (grade != o.grade)
					return false;
				if ((gradeName == null) ? o.gradeName != null : !gradeName.equals(o.gradeName))
					return false;
				if ((gradeDesc == null) ? o.gradeDesc != null : !gradeDesc.equals(o.gradeDesc))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: grade 3 with both strings null gives 3, then 3*31 = 93, then 93*31 = 2883.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + grade;
			hashCode = hashCode * 31 + (gradeName != null ? gradeName.hashCode() : 0);
			hashCode = hashCode * 31 + (gradeDesc != null ? gradeDesc.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a task name and id, two long time values, and int bonus, status and taskType fields.
	 * All of them take part in equality.
	 */
	@RpcKeep
	public static final class MiniProgramShareTask implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("task_name")
		public String taskName;

		/**
		 * A long. Equality compares it exactly, while hashCode folds its upper and lower 32 bits
		 * into one int term.
		 */
		@SerializedName("begin_time")
		public long beginTime;

		@SerializedName("end_time")
		public long endTime;

		public int bonus;

		public int status;

		@SerializedName("task_type")
		public int taskType;

		@SerializedName("task_id")
		public String taskId;

		/**
		 * Compares taskName first and taskId last. The long and int fields in between use plain
		 * ==.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof MiniProgramShareTask) {
				MiniProgramShareTask o = (MiniProgramShareTask) other;
				if ((taskName == null) ? o.taskName != null : !taskName.equals(o.taskName))
					return false;
				if (beginTime != o.beginTime)
					return false;
				if (endTime != o.endTime)
					return false;
				if (bonus != o.bonus)
					return false;
				if (status != o.status)
					return false;
				if (taskType != o.taskType)
					return false;
				if ((taskId == null) ? o.taskId != null : !taskId.equals(o.taskId))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Longs fold as (int)(v ^ (v >>> 32)), the value Long.hashCode gives. Example: beginTime
		 * 4294967297 (2^32 + 1) has equal upper and lower halves, so its term is 0, the same as
		 * for beginTime 0. Such collisions are harmless because equals still separates the
		 * objects.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (taskName != null ? taskName.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (beginTime ^ (beginTime >>> 32));
			hashCode = hashCode * 31 + (int) (endTime ^ (endTime >>> 32));
			hashCode = hashCode * 31 + bonus;
			hashCode = hashCode * 31 + status;
			hashCode = hashCode * 31 + taskType;
			hashCode = hashCode * 31 + (taskId != null ? taskId.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds two URLs, one read from button_url and one from link_url.
	 */
	@RpcKeep
	public static final class ActivityRule implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("button_url")
		public String buttonUrl;

		@SerializedName("link_url")
		public String linkUrl;

		/**
		 * Equal only when each URL matches the other object's, or both are null.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ActivityRule) {
				ActivityRule o = (ActivityRule) other;
				if ((buttonUrl == null) ? o.buttonUrl != null : !buttonUrl.equals(o.buttonUrl))
					return false;
				if ((linkUrl == null) ? o.linkUrl != null : !linkUrl.equals(o.linkUrl))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Two-term fold. With buttonUrl null the result is just linkUrl's hash, or 0 if that is
		 * null too.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (buttonUrl != null ? buttonUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (linkUrl != null ? linkUrl.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds five picture URLs. Each key comes only from its SerializedName string, so renaming a
	 * Java field does not change the JSON, but editing a key string does.
	 */
	@RpcKeep
	public static final class ShareButtonPicList implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("not_bengin_pic_url")
		public String notBenginPicUrl;

		@SerializedName("not_participate_pic_url")
		public String notParticipatePicUrl;

		@SerializedName("participating_pic_url")
		public String participatingPicUrl;

		@SerializedName("completed_pic_url")
		public String completedPicUrl;

		@SerializedName("end_pic_url")
		public String endPicUrl;

		/**
		 * Compares the five URLs in declaration order, each null-safely, and stops at the first
		 * difference.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ShareButtonPicList) {
				ShareButtonPicList o = (ShareButtonPicList) other;
				if ((notBenginPicUrl == null) ? o.notBenginPicUrl != null : !notBenginPicUrl.equals(o.notBenginPicUrl))
					return false;
				if ((notParticipatePicUrl == null) ? o.notParticipatePicUrl != null : !notParticipatePicUrl.equals(o.notParticipatePicUrl))
					return false;
				if ((participatingPicUrl == null) ? o.participatingPicUrl != null : !participatingPicUrl.equals(o.participatingPicUrl))
					return false;
				if ((completedPicUrl == null) ? o.completedPicUrl != null : !completedPicUrl.equals(o.completedPicUrl))
					return false;
				if ((endPicUrl == null) ? o.endPicUrl != null : !endPicUrl.equals(o.endPicUrl))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * With only endPicUrl set, the result equals that string's hash, because every earlier
		 * term is 0 and 0 times 31 stays 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (notBenginPicUrl != null ? notBenginPicUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (notParticipatePicUrl != null ? notParticipatePicUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (participatingPicUrl != null ? participatingPicUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (completedPicUrl != null ? completedPicUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (endPicUrl != null ? endPicUrl.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Wraps a single picture URI read from pic_uri.
	 */
	@RpcKeep
	public static final class WxShareInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("pic_uri")
		public String picUri;

		/**
		 * Two instances are equal when their picUri values are equal or both null.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof WxShareInfo) {
				WxShareInfo o = (WxShareInfo) other;
				if ((picUri == null) ? o.picUri != null : !picUri.equals(o.picUri))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Reduces to 0*31 plus the URI's hash, so it equals picUri.hashCode(), or 0 when picUri is
		 * null.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (picUri != null ? picUri.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Describes one module with an int type, a resource URI, an int resource type and a List of
	 * ResourceInfo entries.
	 */
	@RpcKeep
	public static final class PreloadModule implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("module_type")
		public int moduleType;

		@SerializedName("res_uri")
		public String resUri;

		@SerializedName("res_type")
		public int resType;

		/**
		 * May be null or empty, and the two differ under equality: a null list only matches null,
		 * while an empty list matches any empty list.
		 */
		@SerializedName("res_list")
		public List<Pb_NpyApiCommon.ResourceInfo> resList;

		/**
		 * List.equals compares element by element, in order, through ResourceInfo.equals. The same
		 * resources in a different order make two modules unequal.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof PreloadModule) {
				PreloadModule o = (PreloadModule) other;
				if (moduleType != o.moduleType)
					return false;
				if ((resUri == null) ? o.resUri != null : !resUri.equals(o.resUri))
					return false;
				if (resType != o.resType)
					return false;
				if ((resList == null) ? o.resList != null : !resList.equals(o.resList))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * The list term is List.hashCode, itself a 31-based fold over the ResourceInfo hashes. An
		 * empty list contributes 1 and a null list contributes 0, which keeps the hash in step
		 * with the null-versus-empty distinction in equals.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + moduleType;
			hashCode = hashCode * 31 + (resUri != null ? resUri.hashCode() : 0);
			hashCode = hashCode * 31 + resType;
			hashCode = hashCode * 31 + (resList != null ? resList.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a first-done flag, an int reward count, a long balance, a key string and a List of
	 * StudyButton.
	 */
	@RpcKeep
	public static final class FinishClassModuleData implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		/**
		 * A boolean mapped from is_first_done. When the key is absent from the JSON it keeps the
		 * default false.
		 */
		@SerializedName("is_first_done")
		public boolean isFirstDone;

		@SerializedName("reward_count")
		public int rewardCount;

		@SerializedName("unique_data_key")
		public String uniqueDataKey;

		@SerializedName("reward_count_balance")
		public long rewardCountBalance;

		@SerializedName("button_list")
		public List<Pb_NpyApiCommon.StudyButton> buttonList;

		/**
		 * Checks the three primitives first, then buttonList and uniqueDataKey. The button
		 * comparison recurses into StudyButton and then StudyModuleDetail.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof FinishClassModuleData) {
				FinishClassModuleData o = (FinishClassModuleData) other;
				if (isFirstDone != o.isFirstDone)
					return false;
				if (rewardCount != o.rewardCount)
					return false;
				if (rewardCountBalance != o.rewardCountBalance)
					return false;
				if ((buttonList == null) ? o.buttonList != null : !buttonList.equals(o.buttonList))
					return false;
				if ((uniqueDataKey == null) ? o.uniqueDataKey != null : !uniqueDataKey.equals(o.uniqueDataKey))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * The boolean adds 1 for true and 0 for false, rather than Boolean.hashCode's 1231 and
		 * 1237. Example: isFirstDone true, rewardCount 10, balance 0, both references null gives
		 * 1, then 41, 1271, 39401, and finally 1221431.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (isFirstDone ? 1 : 0);
			hashCode = hashCode * 31 + rewardCount;
			hashCode = hashCode * 31 + (int) (rewardCountBalance ^ (rewardCountBalance >>> 32));
			hashCode = hashCode * 31 + (buttonList != null ? buttonList.hashCode() : 0);
			hashCode = hashCode * 31 + (uniqueDataKey != null ? uniqueDataKey.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a module type, an int done flag, a class id, a course type, a class level and a long
	 * begin time. StudyButton embeds one in studyModuleDetail.
	 */
	@RpcKeep
	public static final class StudyModuleDetail implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("module_type")
		public int moduleType;

		/**
		 * An int, not a boolean, so any value may arrive from the JSON. This class gives no
		 * particular value a special meaning; it only compares the value.
		 */
		@SerializedName("is_user_done")
		public int isUserDone;

		@SerializedName("class_id")
		public String classId;

		@SerializedName("course_type")
		public int courseType;

		@SerializedName("class_level")
		public int classLevel;

		@SerializedName("class_begin_time")
		public long classBeginTime;

		/**
		 * Compares all six fields. classBeginTime is matched exactly as a long and classId
		 * null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof StudyModuleDetail) {
				StudyModuleDetail o = (StudyModuleDetail) other;
				if (moduleType != o.moduleType)
					return false;
				if (isUserDone != o.isUserDone)
					return false;
				if ((classId == null) ? o.classId != null : !classId.equals(o.classId))
					return false;
				if (courseType != o.courseType)
					return false;
				if (classLevel != o.classLevel)
					return false;
				if (classBeginTime != o.classBeginTime)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: moduleType 1, isUserDone 1, everything else 0 or null gives 1, then 32, 992,
		 * 30752, 953312, and finally 29552672.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + moduleType;
			hashCode = hashCode * 31 + isUserDone;
			hashCode = hashCode * 31 + (classId != null ? classId.hashCode() : 0);
			hashCode = hashCode * 31 + courseType;
			hashCode = hashCode * 31 + classLevel;
			hashCode = hashCode * 31 + (int) (classBeginTime ^ (classBeginTime >>> 32));
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Describes a button: an int type, int highlight and countdown flags, a name, a countdown in
	 * seconds and an optional StudyModuleDetail. FinishClassModuleData and FinishRecordModuleData
	 * both hold lists of these.
	 */
	@RpcKeep
	public static final class StudyButton implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public int type;

		@SerializedName("is_highlight")
		public int isHighlight;

		@SerializedName("button_name")
		public String buttonName;

		@SerializedName("is_countdown")
		public int isCountdown;

		/**
		 * An int compared exactly, so two buttons that differ only in this count are unequal and
		 * usually hash differently.
		 */
		@SerializedName("countdown_second")
		public int countdownSecond;

		@SerializedName("study_module_detail")
		public Pb_NpyApiCommon.StudyModuleDetail studyModuleDetail;

		/**
		 * Compares the primitives and name in declaration order. The nested detail comes last,
		 * through StudyModuleDetail.equals, and a null detail only matches null.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof StudyButton) {
				StudyButton o = (StudyButton) other;
				if (type != o.type)
					return false;
				if (isHighlight != o.isHighlight)
					return false;
				if ((buttonName == null) ? o.buttonName != null : !buttonName.equals(o.buttonName))
					return false;
				if (isCountdown != o.isCountdown)
					return false;
				if (countdownSecond != o.countdownSecond)
					return false;
				if ((studyModuleDetail == null) ? o.studyModuleDetail != null : !studyModuleDetail.equals(o.studyModuleDetail))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Six-term fold in equals order; a null detail adds 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + type;
			hashCode = hashCode * 31 + isHighlight;
			hashCode = hashCode * 31 + (buttonName != null ? buttonName.hashCode() : 0);
			hashCode = hashCode * 31 + isCountdown;
			hashCode = hashCode * 31 + countdownSecond;
			hashCode = hashCode * 31 + (studyModuleDetail != null ? studyModuleDetail.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Like StudyButton, but it carries an unlock flag and a done flag instead of countdown data
	 * and a nested detail. Evaluation holds a list of these.
	 */
	@RpcKeep
	public static final class CardButton implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public int type;

		@SerializedName("is_unlock")
		public int isUnlock;

		@SerializedName("is_highlight")
		public int isHighlight;

		@SerializedName("button_name")
		public String buttonName;

		@SerializedName("is_user_done")
		public int isUserDone;

		/**
		 * Compares the four int fields before buttonName, an order that hashCode repeats.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof CardButton) {
				CardButton o = (CardButton) other;
				if (type != o.type)
					return false;
				if (isUnlock != o.isUnlock)
					return false;
				if (isHighlight != o.isHighlight)
					return false;
				if (isUserDone != o.isUserDone)
					return false;
				if ((buttonName == null) ? o.buttonName != null : !buttonName.equals(o.buttonName))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: type 2 with every other field 0 or null gives 2 multiplied by 31 four times,
		 * that is 2 * 923521 = 1847042.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + type;
			hashCode = hashCode * 31 + isUnlock;
			hashCode = hashCode * 31 + isHighlight;
			hashCode = hashCode * 31 + isUserDone;
			hashCode = hashCode * 31 + (buttonName != null ? buttonName.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds background and button picture URLs plus an int is_breathing flag.
	 */
	@RpcKeep
	public static final class MiniProgramPopup implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("background_pic_url")
		public String backgroundPicUrl;

		@SerializedName("button_pic_url")
		public String buttonPicUrl;

		@SerializedName("is_breathing")
		public int isBreathing;

		/**
		 * Compares both URLs null-safely, then the flag by value.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof MiniProgramPopup) {
				MiniProgramPopup o = (MiniProgramPopup) other;
				if ((backgroundPicUrl == null) ? o.backgroundPicUrl != null : !backgroundPicUrl.equals(o.backgroundPicUrl))
					return false;
				if ((buttonPicUrl == null) ? o.buttonPicUrl != null : !buttonPicUrl.equals(o.buttonPicUrl))
					return false;
				if (isBreathing != o.isBreathing)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * isBreathing is added last, so flipping it from 0 to 1 raises the hash by exactly 1,
		 * wrapping at Integer.MAX_VALUE.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (backgroundPicUrl != null ? backgroundPicUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (buttonPicUrl != null ? buttonPicUrl.hashCode() : 0);
			hashCode = hashCode * 31 + isBreathing;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an id, a name, an icon, and three ints: user status, equip status and category. name,
	 * icon and category have no SerializedName.
	 */
	@RpcKeep
	public static final class PendantInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("pendant_id")
		public String pendantId;

		public String name;

		public String icon;

		@SerializedName("user_status")
		public int userStatus;

		@SerializedName("equip_status")
		public int equipStatus;

		public int category;

		/**
		 * Compares the three strings null-safely, then the three ints.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof PendantInfo) {
				PendantInfo o = (PendantInfo) other;
				if ((pendantId == null) ? o.pendantId != null : !pendantId.equals(o.pendantId))
					return false;
				if ((name == null) ? o.name != null : !name.equals(o.name))
					return false;
				if ((icon == null) ? o.icon != null : !icon.equals(o.icon))
					return false;
				if (userStatus != o.userStatus)
					return false;
				if (equipStatus != o.equipStatus)
					return false;
				if (category != o.category)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Six-term fold in equals order. Strings add their own hash and ints add their raw value.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (pendantId != null ? pendantId.hashCode() : 0);
			hashCode = hashCode * 31 + (name != null ? name.hashCode() : 0);
			hashCode = hashCode * 31 + (icon != null ? icon.hashCode() : 0);
			hashCode = hashCode * 31 + userStatus;
			hashCode = hashCode * 31 + equipStatus;
			hashCode = hashCode * 31 + category;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Extends the shape of FinishClassModuleData with course and lesson ids and names, current and
	 * next module types, and a long gain in place of the int reward_count. It shares the
	 * is_first_done, reward_count_balance, unique_data_key and button_list keys with that class.
	 */
	@RpcKeep
	public static final class FinishRecordModuleData implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("course_id")
		public String courseId;

		@SerializedName("lesson_id")
		public String lessonId;

		@SerializedName("course_name")
		public String courseName;

		@SerializedName("lesson_name")
		public String lessonName;

		@SerializedName("current_module_type")
		public int currentModuleType;

		@SerializedName("is_first_done")
		public boolean isFirstDone;

		/**
		 * A long under reward_count_gain, unlike the int reward_count in FinishClassModuleData, so
		 * values beyond the int range survive here.
		 */
		@SerializedName("reward_count_gain")
		public long rewardCountGain;

		@SerializedName("reward_count_balance")
		public long rewardCountBalance;

		@SerializedName("next_module_type")
		public int nextModuleType;

		@SerializedName("unique_data_key")
		public String uniqueDataKey;

		@SerializedName("button_list")
		public List<Pb_NpyApiCommon.StudyButton> buttonList;

		/**
		 * Eleven checks in declaration order, ending with the StudyButton list; the first mismatch
		 * returns false.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof FinishRecordModuleData) {
				FinishRecordModuleData o = (FinishRecordModuleData) other;
				if ((courseId == null) ? o.courseId != null : !courseId.equals(o.courseId))
					return false;
				if ((lessonId == null) ? o.lessonId != null : !lessonId.equals(o.lessonId))
					return false;
				if ((courseName == null) ? o.courseName != null : !courseName.equals(o.courseName))
					return false;
				if ((lessonName == null) ? o.lessonName != null : !lessonName.equals(o.lessonName))
					return false;
				if (currentModuleType != o.currentModuleType)
					return false;
				if (isFirstDone != o.isFirstDone)
					return false;
				if (rewardCountGain != o.rewardCountGain)
					return false;
				if (rewardCountBalance != o.rewardCountBalance)
					return false;
				if (nextModuleType != o.nextModuleType)
					return false;
				if ((uniqueDataKey == null) ? o.uniqueDataKey != null : !uniqueDataKey.equals(o.uniqueDataKey))
					return false;
				if ((buttonList == null) ? o.buttonList != null : !buttonList.equals(o.buttonList))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Longs fold their halves. Example: rewardCountGain -1 gives (int)(-1 ^ 0xFFFFFFFF) = 0,
		 * the same term as a gain of 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (courseId != null ? courseId.hashCode() : 0);
			hashCode = hashCode * 31 + (lessonId != null ? lessonId.hashCode() : 0);
			hashCode = hashCode * 31 + (courseName != null ? courseName.hashCode() : 0);
			hashCode = hashCode * 31 + (lessonName != null ? lessonName.hashCode() : 0);
			hashCode = hashCode * 31 + currentModuleType;
			hashCode = hashCode * 31 + (isFirstDone ? 1 : 0);
			hashCode = hashCode * 31 + (int) (rewardCountGain ^ (rewardCountGain >>> 32));
			hashCode = hashCode * 31 + (int) (rewardCountBalance ^ (rewardCountBalance >>> 32));
			hashCode = hashCode * 31 + nextModuleType;
			hashCode = hashCode * 31 + (uniqueDataKey != null ? uniqueDataKey.hashCode() : 0);
			hashCode = hashCode * 31 + (buttonList != null ? buttonList.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an image URI and a resource URI with an int resource type. The res_uri and res_type
	 * keys also appear in PreloadModule, ResourceInfo and both module summary structs.
	 */
	@RpcKeep
	public static final class Banner implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("img_uri")
		public String imgUri;

		@SerializedName("res_uri")
		public String resUri;

		@SerializedName("res_type")
		public int resType;

		/**
		 * Compares both URIs null-safely, then resType.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof Banner) {
				Banner o = (Banner) other;
				if ((imgUri == null) ? o.imgUri != null : !imgUri.equals(o.imgUri))
					return false;
				if ((resUri == null) ? o.resUri != null : !resUri.equals(o.resUri))
					return false;
				if (resType != o.resType)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: both URIs null and resType 4 gives 4, since the first two terms are 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (imgUri != null ? imgUri.hashCode() : 0);
			hashCode = hashCode * 31 + (resUri != null ? resUri.hashCode() : 0);
			hashCode = hashCode * 31 + resType;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a colour string, a description, a description colour, a picture URL and an int
	 * is_breathing flag. desc has no SerializedName. RegionConfig embeds one.
	 */
	@RpcKeep
	public static final class ButtonConfig implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("button_color")
		public String buttonColor;

		public String desc;

		@SerializedName("desc_color")
		public String descColor;

		@SerializedName("button_pic_url")
		public String buttonPicUrl;

		@SerializedName("is_breathing")
		public int isBreathing;

		/**
		 * Compares the four strings null-safely in declaration order, then the flag.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ButtonConfig) {
				ButtonConfig o = (ButtonConfig) other;
				if ((buttonColor == null) ? o.buttonColor != null : !buttonColor.equals(o.buttonColor))
					return false;
				if ((desc == null) ? o.desc != null : !desc.equals(o.desc))
					return false;
				if ((descColor == null) ? o.descColor != null : !descColor.equals(o.descColor))
					return false;
				if ((buttonPicUrl == null) ? o.buttonPicUrl != null : !buttonPicUrl.equals(o.buttonPicUrl))
					return false;
				if (isBreathing != o.isBreathing)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Five-term fold in equals order; isBreathing is added last without multiplication.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (buttonColor != null ? buttonColor.hashCode() : 0);
			hashCode = hashCode * 31 + (desc != null ? desc.hashCode() : 0);
			hashCode = hashCode * 31 + (descColor != null ? descColor.hashCode() : 0);
			hashCode = hashCode * 31 + (buttonPicUrl != null ? buttonPicUrl.hashCode() : 0);
			hashCode = hashCode * 31 + isBreathing;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Combines a ButtonConfig with a description and a picture URL.
	 */
	@RpcKeep
	public static final class RegionConfig implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("button_config")
		public Pb_NpyApiCommon.ButtonConfig buttonConfig;

		public String desc;

		@SerializedName("pic_url")
		public String picUrl;

		/**
		 * Compares the nested ButtonConfig first through its own equals, then desc and picUrl.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof RegionConfig) {
				RegionConfig o = (RegionConfig) other;
				if ((buttonConfig == null) ? o.buttonConfig != null : !buttonConfig.equals(o.buttonConfig))
					return false;
				if ((desc == null) ? o.desc != null : !desc.equals(o.desc))
					return false;
				if ((picUrl == null) ? o.picUrl != null : !picUrl.equals(o.picUrl))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * The nested term is ButtonConfig.hashCode, so any change to the button's strings or flag
		 * changes this hash.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (buttonConfig != null ? buttonConfig.hashCode() : 0);
			hashCode = hashCode * 31 + (desc != null ? desc.hashCode() : 0);
			hashCode = hashCode * 31 + (picUrl != null ? picUrl.hashCode() : 0);
			return hashCode;
		}

		/**
		 * Shallow: the copy and the source share one ButtonConfig instance.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a quiz id, an int correctness flag, an answer and an int duration. ModuleSummaryStruct
	 * holds a list of these.
	 */
	@RpcKeep
	public static final class HomeworkQuiz implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public String id;

		@SerializedName("is_correct")
		public int isCorrect;

		public String answer;

		/**
		 * The key is Duration with a capital D. Gson matches keys case-sensitively, so a JSON key
		 * spelled duration would leave this field at 0.
		 */
		@SerializedName("Duration")
		public int duration;

		/**
		 * Compares id, the correctness int, answer and duration; strings are compared null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof HomeworkQuiz) {
				HomeworkQuiz o = (HomeworkQuiz) other;
				if ((id == null) ? o.id != null : !id.equals(o.id))
					return false;
				if (isCorrect != o.isCorrect)
					return false;
				if ((answer == null) ? o.answer != null : !answer.equals(o.answer))
					return false;
				if (duration != o.duration)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Four-term fold. Example: id and answer null, isCorrect 1, duration 30 gives 1*31*31 + 30
		 * = 991.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (id != null ? id.hashCode() : 0);
			hashCode = hashCode * 31 + isCorrect;
			hashCode = hashCode * 31 + (answer != null ? answer.hashCode() : 0);
			hashCode = hashCode * 31 + duration;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Pairs a long ts with a content string; neither field has a SerializedName.
	 * DeliveryInfoStruct holds an ordered list of these.
	 */
	@RpcKeep
	public static final class DeliveryInfoTrackEvent implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public long ts;

		public String content;

		/**
		 * Compares ts exactly, then content null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof DeliveryInfoTrackEvent) {
				DeliveryInfoTrackEvent o = (DeliveryInfoTrackEvent) other;
				if (ts != o.ts)
					return false;
				if ((content == null) ? o.content != null : !content.equals(o.content))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: ts 1 and content null gives (0*31 + 1)*31 + 0 = 31.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (ts ^ (ts >>> 32));
			hashCode = hashCode * 31 + (content != null ? content.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a delivery id, receiver phone, name and address, a vendor and its icon, an outer
	 * delivery number, an ordered List of DeliveryInfoTrackEvent and an int status.
	 */
	@RpcKeep
	public static final class DeliveryInfoStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("delivery_id")
		public String deliveryId;

		@SerializedName("receiver_phone")
		public String receiverPhone;

		@SerializedName("receiver_name")
		public String receiverName;

		@SerializedName("receiver_address")
		public String receiverAddress;

		public String vendor;

		@SerializedName("vendor_icon")
		public String vendorIcon;

		@SerializedName("outer_delivery_no")
		public String outerDeliveryNo;

		/**
		 * Order matters to equality: the same events in a different order compare unequal, because
		 * List.equals walks both lists in step.
		 */
		@SerializedName("track_event_list")
		public List<Pb_NpyApiCommon.DeliveryInfoTrackEvent> trackEventList;

		@SerializedName("delivery_status")
		public int deliveryStatus;

		/**
		 * Seven null-safe string checks, then the event list, then the int status.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof DeliveryInfoStruct) {
				DeliveryInfoStruct o = (DeliveryInfoStruct) other;
				if ((deliveryId == null) ? o.deliveryId != null : !deliveryId.equals(o.deliveryId))
					return false;
				if ((receiverPhone == null) ? o.receiverPhone != null : !receiverPhone.equals(o.receiverPhone))
					return false;
				if ((receiverName == null) ? o.receiverName != null : !receiverName.equals(o.receiverName))
					return false;
				if ((receiverAddress == null) ? o.receiverAddress != null : !receiverAddress.equals(o.receiverAddress))
					return false;
				if ((vendor == null) ? o.vendor != null : !vendor.equals(o.vendor))
					return false;
				if ((vendorIcon == null) ? o.vendorIcon != null : !vendorIcon.equals(o.vendorIcon))
					return false;
				if ((outerDeliveryNo == null) ? o.outerDeliveryNo != null : !outerDeliveryNo.equals(o.outerDeliveryNo))
					return false;
				if ((trackEventList == null) ? o.trackEventList != null : !trackEventList.equals(o.trackEventList))
					return false;
				if (deliveryStatus != o.deliveryStatus)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Nine-term fold in equals order. The list term folds every event's ts and content.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (deliveryId != null ? deliveryId.hashCode() : 0);
			hashCode = hashCode * 31 + (receiverPhone != null ? receiverPhone.hashCode() : 0);
			hashCode = hashCode * 31 + (receiverName != null ? receiverName.hashCode() : 0);
			hashCode = hashCode * 31 + (receiverAddress != null ? receiverAddress.hashCode() : 0);
			hashCode = hashCode * 31 + (vendor != null ? vendor.hashCode() : 0);
			hashCode = hashCode * 31 + (vendorIcon != null ? vendorIcon.hashCode() : 0);
			hashCode = hashCode * 31 + (outerDeliveryNo != null ? outerDeliveryNo.hashCode() : 0);
			hashCode = hashCode * 31 + (trackEventList != null ? trackEventList.hashCode() : 0);
			hashCode = hashCode * 31 + deliveryStatus;
			return hashCode;
		}

		/**
		 * Shallow: the copy shares the trackEventList instance, so adding an event through either
		 * object changes both.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a delivery id, a material name and count, an int status, a latest-info string and a
	 * long delivered time. It shares the delivery_id and delivery_status keys with
	 * DeliveryInfoStruct but holds no reference to one.
	 */
	@RpcKeep
	public static final class TeachMaterialStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("delivery_id")
		public String deliveryId;

		@SerializedName("teach_material_name")
		public String teachMaterialName;

		@SerializedName("teach_material_num")
		public int teachMaterialNum;

		@SerializedName("delivery_status")
		public int deliveryStatus;

		@SerializedName("latest_delivery_info")
		public String latestDeliveryInfo;

		@SerializedName("delivered_time")
		public long deliveredTime;

		/**
		 * Compares the six fields in declaration order; deliveredTime is compared exactly as a
		 * long.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof TeachMaterialStruct) {
				TeachMaterialStruct o = (TeachMaterialStruct) other;
				if ((deliveryId == null) ? o.deliveryId != null : !deliveryId.equals(o.deliveryId))
					return false;
				if ((teachMaterialName == null) ? o.teachMaterialName != null : !teachMaterialName.equals(o.teachMaterialName))
					return false;
				if (teachMaterialNum != o.teachMaterialNum)
					return false;
				if (deliveryStatus != o.deliveryStatus)
					return false;
				if ((latestDeliveryInfo == null) ? o.latestDeliveryInfo != null : !latestDeliveryInfo.equals(o.latestDeliveryInfo))
					return false;
				if (deliveredTime != o.deliveredTime)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Six-term fold. deliveredTime uses the long half-fold, so values under 2^32 add
		 * themselves unchanged.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (deliveryId != null ? deliveryId.hashCode() : 0);
			hashCode = hashCode * 31 + (teachMaterialName != null ? teachMaterialName.hashCode() : 0);
			hashCode = hashCode * 31 + teachMaterialNum;
			hashCode = hashCode * 31 + deliveryStatus;
			hashCode = hashCode * 31 + (latestDeliveryInfo != null ? latestDeliveryInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (deliveredTime ^ (deliveredTime >>> 32));
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an outcome id, a nested CheckpointQuiz, an int question value, a result string and a
	 * long create time.
	 */
	@RpcKeep
	public static final class CheckpointMistakeOutcome implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("outcome_doc_id")
		public String outcomeDocId;

		/**
		 * Has no SerializedName, so Gson maps it through its field naming policy; it may be null.
		 */
		public Pb_NpyApiCommon.CheckpointQuiz quiz;

		@SerializedName("question_value")
		public int questionValue;

		public String result;

		@SerializedName("create_time")
		public long createTime;

		/**
		 * Recurses into CheckpointQuiz.equals, which compares all four of the quiz's strings.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof CheckpointMistakeOutcome) {
				CheckpointMistakeOutcome o = (CheckpointMistakeOutcome) other;
				if ((outcomeDocId == null) ? o.outcomeDocId != null : !outcomeDocId.equals(o.outcomeDocId))
					return false;
				if ((quiz == null) ? o.quiz != null : !quiz.equals(o.quiz))
					return false;
				if (questionValue != o.questionValue)
					return false;
				if ((result == null) ? o.result != null : !result.equals(o.result))
					return false;
				if (createTime != o.createTime)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * The quiz term is CheckpointQuiz.hashCode, a fold over its four strings, and null adds 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (outcomeDocId != null ? outcomeDocId.hashCode() : 0);
			hashCode = hashCode * 31 + (quiz != null ? quiz.hashCode() : 0);
			hashCode = hashCode * 31 + questionValue;
			hashCode = hashCode * 31 + (result != null ? result.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (createTime ^ (createTime >>> 32));
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds one checkpoint interaction: ids and a name, seven long counters and durations, a List
	 * of CheckpointQuizOutcome, an int pass status and a long create time.
	 * CheckpointInteractionSummary carries the same fields except passMinDuration, avgQuizDuration
	 * and outcomes.
	 */
	@RpcKeep
	public static final class CheckpointInteraction implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("interaction_id")
		public String interactionId;

		@SerializedName("checkpoint_id")
		public String checkpointId;

		@SerializedName("checkpoint_name")
		public String checkpointName;

		@SerializedName("quiz_count")
		public long quizCount;

		@SerializedName("right_count")
		public long rightCount;

		/**
		 * star, order, duration and outcomes have no SerializedName, so their keys come from
		 * Gson's field naming policy.
		 */
		public long star;

		public long order;

		public long duration;

		@SerializedName("pass_min_duration")
		public long passMinDuration;

		@SerializedName("avg_quiz_duration")
		public long avgQuizDuration;

		public List<Pb_NpyApiCommon.CheckpointQuizOutcome> outcomes;

		@SerializedName("pass_status")
		public int passStatus;

		@SerializedName("create_time")
		public long createTime;

		/**
		 * Thirteen checks in declaration order. outcomes is compared element by element through
		 * CheckpointQuizOutcome.equals, and so through CheckpointQuiz.equals as well.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof CheckpointInteraction) {
				CheckpointInteraction o = (CheckpointInteraction) other;
				if ((interactionId == null) ? o.interactionId != null : !interactionId.equals(o.interactionId))
					return false;
				if ((checkpointId == null) ? o.checkpointId != null : !checkpointId.equals(o.checkpointId))
					return false;
				if ((checkpointName == null) ? o.checkpointName != null : !checkpointName.equals(o.checkpointName))
					return false;
				if (quizCount != o.quizCount)
					return false;
				if (rightCount != o.rightCount)
					return false;
				if (star != o.star)
					return false;
				if (order != o.order)
					return false;
				if (duration != o.duration)
					return false;
				if (passMinDuration != o.passMinDuration)
					return false;
				if (avgQuizDuration != o.avgQuizDuration)
					return false;
				if ((outcomes == null) ? o.outcomes != null : !outcomes.equals(o.outcomes))
					return false;
				if (passStatus != o.passStatus)
					return false;
				if (createTime != o.createTime)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Every long term uses the half-fold. Because the outcomes term covers every nested quiz
		 * string, and nothing is cached, each call walks the whole outcome tree.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (interactionId != null ? interactionId.hashCode() : 0);
			hashCode = hashCode * 31 + (checkpointId != null ? checkpointId.hashCode() : 0);
			hashCode = hashCode * 31 + (checkpointName != null ? checkpointName.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (quizCount ^ (quizCount >>> 32));
			hashCode = hashCode * 31 + (int) (rightCount ^ (rightCount >>> 32));
			hashCode = hashCode * 31 + (int) (star ^ (star >>> 32));
			hashCode = hashCode * 31 + (int) (order ^ (order >>> 32));
			hashCode = hashCode * 31 + (int) (duration ^ (duration >>> 32));
			hashCode = hashCode * 31 + (int) (passMinDuration ^ (passMinDuration >>> 32));
			hashCode = hashCode * 31 + (int) (avgQuizDuration ^ (avgQuizDuration >>> 32));
			hashCode = hashCode * 31 + (outcomes != null ? outcomes.hashCode() : 0);
			hashCode = hashCode * 31 + passStatus;
			hashCode = hashCode * 31 + (int) (createTime ^ (createTime >>> 32));
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * A flat version of CheckpointInteraction without the two extra durations or the outcome list.
	 * It holds only strings and primitives, so equality does constant work apart from the three
	 * string comparisons.
	 */
	@RpcKeep
	public static final class CheckpointInteractionSummary implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("interaction_id")
		public String interactionId;

		@SerializedName("checkpoint_id")
		public String checkpointId;

		@SerializedName("checkpoint_name")
		public String checkpointName;

		@SerializedName("quiz_count")
		public long quizCount;

		@SerializedName("right_count")
		public long rightCount;

		public long star;

		public long order;

		public long duration;

		@SerializedName("pass_status")
		public int passStatus;

		@SerializedName("create_time")
		public long createTime;

		/**
		 * Ten checks in declaration order, sharing their order with CheckpointInteraction minus
		 * the dropped fields.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof CheckpointInteractionSummary) {
				CheckpointInteractionSummary o = (CheckpointInteractionSummary) other;
				if ((interactionId == null) ? o.interactionId != null : !interactionId.equals(o.interactionId))
					return false;
				if ((checkpointId == null) ? o.checkpointId != null : !checkpointId.equals(o.checkpointId))
					return false;
				if ((checkpointName == null) ? o.checkpointName != null : !checkpointName.equals(o.checkpointName))
					return false;
				if (quizCount != o.quizCount)
					return false;
				if (rightCount != o.rightCount)
					return false;
				if (star != o.star)
					return false;
				if (order != o.order)
					return false;
				if (duration != o.duration)
					return false;
				if (passStatus != o.passStatus)
					return false;
				if (createTime != o.createTime)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Ten-term fold. Example: all strings null, quizCount 5, all other numbers 0 gives 5 *
		 * 31^6 = 4438453805, which wraps in int arithmetic to 143486509.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (interactionId != null ? interactionId.hashCode() : 0);
			hashCode = hashCode * 31 + (checkpointId != null ? checkpointId.hashCode() : 0);
			hashCode = hashCode * 31 + (checkpointName != null ? checkpointName.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (quizCount ^ (quizCount >>> 32));
			hashCode = hashCode * 31 + (int) (rightCount ^ (rightCount >>> 32));
			hashCode = hashCode * 31 + (int) (star ^ (star >>> 32));
			hashCode = hashCode * 31 + (int) (order ^ (order >>> 32));
			hashCode = hashCode * 31 + (int) (duration ^ (duration >>> 32));
			hashCode = hashCode * 31 + passStatus;
			hashCode = hashCode * 31 + (int) (createTime ^ (createTime >>> 32));
			return hashCode;
		}

		/**
		 * With only Strings and primitives, the shallow clone does not share mutable state with
		 * the source.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Pairs one StudentLeaderboard read from self_leaderboard with a List read from
	 * other_leaderboard.
	 */
	@RpcKeep
	public static final class CheckpointLeaderboard implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("self_leaderboard")
		public Pb_NpyApiCommon.StudentLeaderboard selfLeaderboard;

		@SerializedName("other_leaderboard")
		public List<Pb_NpyApiCommon.StudentLeaderboard> otherLeaderboard;

		/**
		 * Compares the single entry through StudentLeaderboard.equals, then the list in order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof CheckpointLeaderboard) {
				CheckpointLeaderboard o = (CheckpointLeaderboard) other;
				if ((selfLeaderboard == null) ? o.selfLeaderboard != null : !selfLeaderboard.equals(o.selfLeaderboard))
					return false;
				if ((otherLeaderboard == null) ? o.otherLeaderboard != null : !otherLeaderboard.equals(o.otherLeaderboard))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Two-term fold. An empty other list contributes 1 and a null list 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (selfLeaderboard != null ? selfLeaderboard.hashCode() : 0);
			hashCode = hashCode * 31 + (otherLeaderboard != null ? otherLeaderboard.hashCode() : 0);
			return hashCode;
		}

		/**
		 * Shallow: the copy shares both the single entry and the list, so adding to
		 * clone.otherLeaderboard also changes the original's list.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a long rank, a name, an avatar and a long average duration. rank, name and avatar have
	 * no SerializedName.
	 */
	@RpcKeep
	public static final class StudentLeaderboard implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public long rank;

		public String name;

		public String avatar;

		@SerializedName("avg_duration")
		public long avgDuration;

		/**
		 * Compares rank and avgDuration exactly, and the two strings null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof StudentLeaderboard) {
				StudentLeaderboard o = (StudentLeaderboard) other;
				if (rank != o.rank)
					return false;
				if ((name == null) ? o.name != null : !name.equals(o.name))
					return false;
				if ((avatar == null) ? o.avatar != null : !avatar.equals(o.avatar))
					return false;
				if (avgDuration != o.avgDuration)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: rank 1 with everything else 0 or null gives 1 * 31^3 = 29791.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (rank ^ (rank >>> 32));
			hashCode = hashCode * 31 + (name != null ? name.hashCode() : 0);
			hashCode = hashCode * 31 + (avatar != null ? avatar.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (avgDuration ^ (avgDuration >>> 32));
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a nested CheckpointQuiz, a long quiz count, int skip and right flags, a result string
	 * and a long duration. CheckpointInteraction holds a list of these.
	 */
	@RpcKeep
	public static final class CheckpointQuizOutcome implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public Pb_NpyApiCommon.CheckpointQuiz quiz;

		@SerializedName("quiz_count")
		public long quizCount;

		@SerializedName("skip_quiz")
		public int skipQuiz;

		public String result;

		public long duration;

		@SerializedName("quiz_right")
		public int quizRight;

		/**
		 * Starts with the nested quiz through CheckpointQuiz.equals, then checks the counters,
		 * result and flags in declaration order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof CheckpointQuizOutcome) {
				CheckpointQuizOutcome o = (CheckpointQuizOutcome) other;
				if ((quiz == null) ? o.quiz != null : !quiz.equals(o.quiz))
					return false;
				if (quizCount != o.quizCount)
					return false;
				if (skipQuiz != o.skipQuiz)
					return false;
				if ((result == null) ? o.result != null : !result.equals(o.result))
					return false;
				if (duration != o.duration)
					return false;
				if (quizRight != o.quizRight)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Six-term fold. The long fields use the half-fold and the ints add directly.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (quiz != null ? quiz.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (quizCount ^ (quizCount >>> 32));
			hashCode = hashCode * 31 + skipQuiz;
			hashCode = hashCode * 31 + (result != null ? result.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (duration ^ (duration >>> 32));
			hashCode = hashCode * 31 + quizRight;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds four strings: id, content, answer and a knowledge point id. CheckpointMistakeOutcome
	 * and CheckpointQuizOutcome both nest one.
	 */
	@RpcKeep
	public static final class CheckpointQuiz implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public String id;

		public String content;

		public String answer;

		@SerializedName("knowledge_point_id")
		public String knowledgePointId;

		/**
		 * Equal when all four strings match or are both null.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof CheckpointQuiz) {
				CheckpointQuiz o = (CheckpointQuiz) other;
				if ((id == null) ? o.id != null : !id.equals(o.id))
					return false;
				if ((content == null) ? o.content != null : !content.equals(o.content))
					return false;
				if ((answer == null) ? o.answer != null : !answer.equals(o.answer))
					return false;
				if ((knowledgePointId == null) ? o.knowledgePointId != null : !knowledgePointId.equals(o.knowledgePointId))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Four string terms. With only knowledgePointId set, the result is that string's hash.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (id != null ? id.hashCode() : 0);
			hashCode = hashCode * 31 + (content != null ? content.hashCode() : 0);
			hashCode = hashCode * 31 + (answer != null ? answer.hashCode() : 0);
			hashCode = hashCode * 31 + (knowledgePointId != null ? knowledgePointId.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an id, a long order, a name, a long star, and int lock and pass statuses.
	 */
	@RpcKeep
	public static final class Checkpoint implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("checkpoint_id")
		public String checkpointId;

		public long order;

		public String name;

		public long star;

		@SerializedName("lock_status")
		public int lockStatus;

		@SerializedName("pass_status")
		public int passStatus;

		/**
		 * Compares the six fields in declaration order; the strings are compared null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof Checkpoint) {
				Checkpoint o = (Checkpoint) other;
				if ((checkpointId == null) ? o.checkpointId != null : !checkpointId.equals(o.checkpointId))
					return false;
				if (order != o.order)
					return false;
				if ((name == null) ? o.name != null : !name.equals(o.name))
					return false;
				if (star != o.star)
					return false;
				if (lockStatus != o.lockStatus)
					return false;
				if (passStatus != o.passStatus)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: checkpointId and name null, order 2, star 3, both statuses 0 gives 2*31^4 +
		 * 3*31^2 = 1847042 + 2883 = 1849925.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (checkpointId != null ? checkpointId.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (order ^ (order >>> 32));
			hashCode = hashCode * 31 + (name != null ? name.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (star ^ (star >>> 32));
			hashCode = hashCode * 31 + lockStatus;
			hashCode = hashCode * 31 + passStatus;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a double correctness rate plus a long duration and a long count. All three keys are
	 * capitalised and must match the JSON exactly, since Gson matches keys case-sensitively.
	 */
	@RpcKeep
	public static final class MotRule implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("CorrectRate")
		public double correctRate;

		@SerializedName("Duration")
		public long duration;

		@SerializedName("MotCount")
		public long motCount;

		/**
		 * Uses Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
		 * matches hashCode's use of doubleToLongBits, where those pairs have the same and
		 * different bit patterns respectively.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof MotRule) {
				MotRule o = (MotRule) other;
				if (Double.compare(correctRate, o.correctRate) != 0)
					return false;
				if (duration != o.duration)
					return false;
				if (motCount != o.motCount)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * doubleToLongBits gives the double's 64-bit pattern, which is then folded like a long.
		 * Example: 0.5 has bits 0x3FE0000000000000, whose high half 0x3FE00000 XOR a low half of 0
		 * makes the first term 1071644672.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (Double.doubleToLongBits(correctRate) ^ (Double.doubleToLongBits(correctRate) >>> 32));
			hashCode = hashCode * 31 + (int) (duration ^ (duration >>> 32));
			hashCode = hashCode * 31 + (int) (motCount ^ (motCount >>> 32));
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Same as MotRule without the count: a double rate and a long duration, under the capitalised
	 * keys CorrectRate and Duration.
	 */
	@RpcKeep
	public static final class PassRule implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("CorrectRate")
		public double correctRate;

		@SerializedName("Duration")
		public long duration;

		/**
		 * Double.compare keeps NaN equal to itself and separates 0.0 from -0.0, in line with the
		 * bit-pattern hash.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof PassRule) {
				PassRule o = (PassRule) other;
				if (Double.compare(correctRate, o.correctRate) != 0)
					return false;
				if (duration != o.duration)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: correctRate 1.0 (bits 0x3FF0000000000000) gives a first term of 1072693248.
		 * With duration 0 the result is 1072693248 * 31, which wraps in int arithmetic to
		 * -1106247680.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (Double.doubleToLongBits(correctRate) ^ (Double.doubleToLongBits(correctRate) >>> 32));
			hashCode = hashCode * 31 + (int) (duration ^ (duration >>> 32));
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an int width and height with an image URI. width and height have no SerializedName.
	 */
	@RpcKeep
	public static final class ImageInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public int width;

		public int height;

		@SerializedName("img_uri")
		public String imgUri;

		/**
		 * Compares width and height by value, then imgUri null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ImageInfo) {
				ImageInfo o = (ImageInfo) other;
				if (width != o.width)
					return false;
				if (height != o.height)
					return false;
				if ((imgUri == null) ? o.imgUri != null : !imgUri.equals(o.imgUri))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: width 100, height 200, imgUri null gives (100*31 + 200)*31 = 102300.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + width;
			hashCode = hashCode * 31 + height;
			hashCode = hashCode * 31 + (imgUri != null ? imgUri.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Pairs a long time with an int result. RecordQuestion holds an ordered list of these.
	 */
	@RpcKeep
	public static final class RecordAnswer implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public long time;

		public int result;

		/**
		 * Equal only when both the time and the result match exactly.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof RecordAnswer) {
				RecordAnswer o = (RecordAnswer) other;
				if (time != o.time)
					return false;
				if (result != o.result)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: time 0 and result 1 gives 1; time 1 and result 0 gives 31.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (time ^ (time >>> 32));
			hashCode = hashCode * 31 + result;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a long question id and number, an int type and a List of RecordAnswer. equals and
	 * hashCode both place questionType ahead of answers, although answers is declared before
	 * questionType.
	 */
	@RpcKeep
	public static final class RecordQuestion implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("question_id")
		public long questionId;

		@SerializedName("question_num")
		public long questionNum;

		/**
		 * Has no SerializedName, so its key is the Gson field-policy name. Order inside the list
		 * matters to equality.
		 */
		public List<Pb_NpyApiCommon.RecordAnswer> answers;

		@SerializedName("question_type")
		public int questionType;

		/**
		 * Compares the three primitives, then the answer list element by element.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof RecordQuestion) {
				RecordQuestion o = (RecordQuestion) other;
				if (questionId != o.questionId)
					return false;
				if (questionNum != o.questionNum)
					return false;
				if (questionType != o.questionType)
					return false;
				if ((answers == null) ? o.answers != null : !answers.equals(o.answers))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Four-term fold; the list term folds each RecordAnswer's time and result.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (questionId ^ (questionId >>> 32));
			hashCode = hashCode * 31 + (int) (questionNum ^ (questionNum >>> 32));
			hashCode = hashCode * 31 + questionType;
			hashCode = hashCode * 31 + (answers != null ? answers.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a long tTime and a List of RecordQuestion, neither under a SerializedName, so both map
	 * through Gson's field naming policy.
	 */
	@RpcKeep
	public static final class RecordModuleInteraction implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public long tTime;

		public List<Pb_NpyApiCommon.RecordQuestion> questions;

		/**
		 * Two interactions are equal only if tTime matches and every question, with every answer
		 * inside it, matches in order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof RecordModuleInteraction) {
				RecordModuleInteraction o = (RecordModuleInteraction) other;
				if (tTime != o.tTime)
					return false;
				if ((questions == null) ? o.questions != null : !questions.equals(o.questions))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Two-term fold. The list hash reaches down to each RecordAnswer, so a change to any
		 * nested answer changes this hash.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (tTime ^ (tTime >>> 32));
			hashCode = hashCode * 31 + (questions != null ? questions.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a module id and type, a resource URI and type, and an int do status.
	 * ModuleSummaryStruct has the same fields plus a resource list, an index and homework quizzes,
	 * and checks do_status before res_uri.
	 */
	@RpcKeep
	public static final class RecordModuleSummaryStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("module_id")
		public String moduleId;

		@SerializedName("module_type")
		public int moduleType;

		@SerializedName("res_uri")
		public String resUri;

		@SerializedName("res_type")
		public int resType;

		@SerializedName("do_status")
		public int doStatus;

		/**
		 * Compares the five fields in declaration order, with moduleId and resUri null-safe.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof RecordModuleSummaryStruct) {
				RecordModuleSummaryStruct o = (RecordModuleSummaryStruct) other;
				if ((moduleId == null) ? o.moduleId != null : !moduleId.equals(o.moduleId))
					return false;
				if (moduleType != o.moduleType)
					return false;
				if ((resUri == null) ? o.resUri != null : !resUri.equals(o.resUri))
					return false;
				if (resType != o.resType)
					return false;
				if (doStatus != o.doStatus)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Five-term fold in equals order.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (moduleId != null ? moduleId.hashCode() : 0);
			hashCode = hashCode * 31 + moduleType;
			hashCode = hashCode * 31 + (resUri != null ? resUri.hashCode() : 0);
			hashCode = hashCode * 31 + resType;
			hashCode = hashCode * 31 + doStatus;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds int type, unlock and done flags, name, icon and toast strings, and an int sequence
	 * number. RecordLesson holds a list of these. ModuleStatusInfo is a larger counterpart that
	 * adds focus, pop picture, reward and revise fields.
	 */
	@RpcKeep
	public static final class RecordModuleStatusInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public int type;

		@SerializedName("is_unlock")
		public int isUnlock;

		@SerializedName("is_user_done")
		public int isUserDone;

		@SerializedName("module_name")
		public String moduleName;

		@SerializedName("icon_pic")
		public String iconPic;

		@SerializedName("unlock_toast_text")
		public String unlockToastText;

		@SerializedName("module_seq_num")
		public int moduleSeqNum;

		/**
		 * Compares the three ints, the three strings, then moduleSeqNum, in declaration order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof RecordModuleStatusInfo) {
				RecordModuleStatusInfo o = (RecordModuleStatusInfo) other;
				if (type != o.type)
					return false;
				if (isUnlock != o.isUnlock)
					return false;
				if (isUserDone != o.isUserDone)
					return false;
				if ((moduleName == null) ? o.moduleName != null : !moduleName.equals(o.moduleName))
					return false;
				if ((iconPic == null) ? o.iconPic != null : !iconPic.equals(o.iconPic))
					return false;
				if ((unlockToastText == null) ? o.unlockToastText != null : !unlockToastText.equals(o.unlockToastText))
					return false;
				if (moduleSeqNum != o.moduleSeqNum)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Seven-term fold. moduleSeqNum is added last, so changing it shifts the hash by exactly
		 * the difference, modulo int wrapping.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + type;
			hashCode = hashCode * 31 + isUnlock;
			hashCode = hashCode * 31 + isUserDone;
			hashCode = hashCode * 31 + (moduleName != null ? moduleName.hashCode() : 0);
			hashCode = hashCode * 31 + (iconPic != null ? iconPic.hashCode() : 0);
			hashCode = hashCode * 31 + (unlockToastText != null ? unlockToastText.hashCode() : 0);
			hashCode = hashCode * 31 + moduleSeqNum;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds one recorded lesson: id, course id, title, description, cover URL, a learned flag, an
	 * int lesson index and a List of RecordModuleStatusInfo. RecordCourseStruct holds a list of
	 * these.
	 */
	@RpcKeep
	public static final class RecordLesson implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public String id;

		@SerializedName("course_id")
		public String courseId;

		public String title;

		public String description;

		@SerializedName("cover_url")
		public String coverUrl;

		@SerializedName("has_learned")
		public boolean hasLearned;

		@SerializedName("lesson_index")
		public int lessonIndex;

		@SerializedName("module_list")
		public List<Pb_NpyApiCommon.RecordModuleStatusInfo> moduleList;

		/**
		 * Checks courseId after coverUrl and lessonIndex after moduleList rather than in
		 * declaration order. hashCode uses the same order, so the two stay aligned.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof RecordLesson) {
				RecordLesson o = (RecordLesson) other;
				if ((id == null) ? o.id != null : !id.equals(o.id))
					return false;
				if ((title == null) ? o.title != null : !title.equals(o.title))
					return false;
				if ((description == null) ? o.description != null : !description.equals(o.description))
					return false;
				if ((coverUrl == null) ? o.coverUrl != null : !coverUrl.equals(o.coverUrl))
					return false;
				if ((courseId == null) ? o.courseId != null : !courseId.equals(o.courseId))
					return false;
				if (hasLearned != o.hasLearned)
					return false;
				if ((moduleList == null) ? o.moduleList != null : !moduleList.equals(o.moduleList))
					return false;
				if (lessonIndex != o.lessonIndex)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * hasLearned adds 1 or 0. The moduleList term folds every module's fields, so a module
		 * status change alters the lesson's hash.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (id != null ? id.hashCode() : 0);
			hashCode = hashCode * 31 + (title != null ? title.hashCode() : 0);
			hashCode = hashCode * 31 + (description != null ? description.hashCode() : 0);
			hashCode = hashCode * 31 + (coverUrl != null ? coverUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (courseId != null ? courseId.hashCode() : 0);
			hashCode = hashCode * 31 + (hasLearned ? 1 : 0);
			hashCode = hashCode * 31 + (moduleList != null ? moduleList.hashCode() : 0);
			hashCode = hashCode * 31 + lessonIndex;
			return hashCode;
		}

		/**
		 * Shallow: the copy shares moduleList and every RecordModuleStatusInfo inside it.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a course id, name, cover, description, a suit-age string, a List of RecordLesson, an
	 * int course type and an int focus lesson index. lessons and the name and description fields
	 * have no SerializedName.
	 */
	@RpcKeep
	public static final class RecordCourseStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("course_id")
		public String courseId;

		public String name;

		@SerializedName("cover_url")
		public String coverUrl;

		public String description;

		@SerializedName("suit_age")
		public String suitAge;

		public List<Pb_NpyApiCommon.RecordLesson> lessons;

		@SerializedName("course_type")
		public int courseType;

		@SerializedName("focus_lesson_index")
		public int focusLessonIndex;

		/**
		 * Comparing lessons recurses through every RecordLesson and each of its
		 * RecordModuleStatusInfo entries, so one differing module anywhere makes two courses
		 * unequal.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof RecordCourseStruct) {
				RecordCourseStruct o = (RecordCourseStruct) other;
				if ((courseId == null) ? o.courseId != null : !courseId.equals(o.courseId))
					return false;
				if ((name == null) ? o.name != null : !name.equals(o.name))
					return false;
				if ((coverUrl == null) ? o.coverUrl != null : !coverUrl.equals(o.coverUrl))
					return false;
				if ((description == null) ? o.description != null : !description.equals(o.description))
					return false;
				if ((suitAge == null) ? o.suitAge != null : !suitAge.equals(o.suitAge))
					return false;
				if ((lessons == null) ? o.lessons != null : !lessons.equals(o.lessons))
					return false;
				if (courseType != o.courseType)
					return false;
				if (focusLessonIndex != o.focusLessonIndex)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Eight-term fold in equals order; the lessons term is the deepest part of the
		 * computation.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (courseId != null ? courseId.hashCode() : 0);
			hashCode = hashCode * 31 + (name != null ? name.hashCode() : 0);
			hashCode = hashCode * 31 + (coverUrl != null ? coverUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (description != null ? description.hashCode() : 0);
			hashCode = hashCode * 31 + (suitAge != null ? suitAge.hashCode() : 0);
			hashCode = hashCode * 31 + (lessons != null ? lessons.hashCode() : 0);
			hashCode = hashCode * 31 + courseType;
			hashCode = hashCode * 31 + focusLessonIndex;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds poster and background URLs, a long cashback amount and renew rate, spu and biz ids, a
	 * course name, a hint, and int poster type and template id.
	 */
	@RpcKeep
	public static final class PromotePosterInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("poster_url")
		public String posterUrl;

		/**
		 * A long compared exactly and folded by halves. This class attaches no unit to it.
		 */
		@SerializedName("cashback_amount")
		public long cashbackAmount;

		@SerializedName("renew_rate")
		public long renewRate;

		@SerializedName("spu_id")
		public String spuId;

		@SerializedName("biz_id")
		public int bizId;

		@SerializedName("course_name")
		public String courseName;

		public String hint;

		@SerializedName("poster_type")
		public int posterType;

		@SerializedName("template_id")
		public int templateId;

		@SerializedName("back_ground_url")
		public String backGroundUrl;

		/**
		 * Ten checks in declaration order; the strings are compared null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof PromotePosterInfo) {
				PromotePosterInfo o = (PromotePosterInfo) other;
				if ((posterUrl == null) ? o.posterUrl != null : !posterUrl.equals(o.posterUrl))
					return false;
				if (cashbackAmount != o.cashbackAmount)
					return false;
				if (renewRate != o.renewRate)
					return false;
				if ((spuId == null) ? o.spuId != null : !spuId.equals(o.spuId))
					return false;
				if (bizId != o.bizId)
					return false;
				if ((courseName == null) ? o.courseName != null : !courseName.equals(o.courseName))
					return false;
				if ((hint == null) ? o.hint != null : !hint.equals(o.hint))
					return false;
				if (posterType != o.posterType)
					return false;
				if (templateId != o.templateId)
					return false;
				if ((backGroundUrl == null) ? o.backGroundUrl != null : !backGroundUrl.equals(o.backGroundUrl))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Ten-term fold. Example: only templateId 7 set, with everything else 0 or null, gives
		 * 7*31 = 217, since backGroundUrl adds a final 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (posterUrl != null ? posterUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (cashbackAmount ^ (cashbackAmount >>> 32));
			hashCode = hashCode * 31 + (int) (renewRate ^ (renewRate >>> 32));
			hashCode = hashCode * 31 + (spuId != null ? spuId.hashCode() : 0);
			hashCode = hashCode * 31 + bizId;
			hashCode = hashCode * 31 + (courseName != null ? courseName.hashCode() : 0);
			hashCode = hashCode * 31 + (hint != null ? hint.hashCode() : 0);
			hashCode = hashCode * 31 + posterType;
			hashCode = hashCode * 31 + templateId;
			hashCode = hashCode * 31 + (backGroundUrl != null ? backGroundUrl.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an int type, a long time stamp, an int reward count and a course title. InviteUserInfo
	 * holds a list of these.
	 */
	@RpcKeep
	public static final class InviteActivityRecord implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public int type;

		@SerializedName("time_stamp")
		public long timeStamp;

		@SerializedName("reward_count")
		public int rewardCount;

		@SerializedName("course_title")
		public String courseTitle;

		/**
		 * Compares the three numbers exactly, then courseTitle null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof InviteActivityRecord) {
				InviteActivityRecord o = (InviteActivityRecord) other;
				if (type != o.type)
					return false;
				if (timeStamp != o.timeStamp)
					return false;
				if (rewardCount != o.rewardCount)
					return false;
				if ((courseTitle == null) ? o.courseTitle != null : !courseTitle.equals(o.courseTitle))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: type 1, timeStamp 0, rewardCount 5, courseTitle null gives 1, then 31, then
		 * 966, then 29946.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + type;
			hashCode = hashCode * 31 + (int) (timeStamp ^ (timeStamp >>> 32));
			hashCode = hashCode * 31 + rewardCount;
			hashCode = hashCode * 31 + (courseTitle != null ? courseTitle.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a user name, phone, avatar URL, a List of InviteActivityRecord and two int reward
	 * counts.
	 */
	@RpcKeep
	public static final class InviteUserInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("user_name")
		public String userName;

		@SerializedName("user_phone")
		public String userPhone;

		@SerializedName("avatar_url")
		public String avatarUrl;

		@SerializedName("invite_activity_list")
		public List<Pb_NpyApiCommon.InviteActivityRecord> inviteActivityList;

		@SerializedName("reward_class_count")
		public int rewardClassCount;

		@SerializedName("reward_point_count")
		public int rewardPointCount;

		/**
		 * Compares the three strings null-safely, then the record list in order, then both counts.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof InviteUserInfo) {
				InviteUserInfo o = (InviteUserInfo) other;
				if ((userName == null) ? o.userName != null : !userName.equals(o.userName))
					return false;
				if ((userPhone == null) ? o.userPhone != null : !userPhone.equals(o.userPhone))
					return false;
				if ((avatarUrl == null) ? o.avatarUrl != null : !avatarUrl.equals(o.avatarUrl))
					return false;
				if ((inviteActivityList == null) ? o.inviteActivityList != null : !inviteActivityList.equals(o.inviteActivityList))
					return false;
				if (rewardClassCount != o.rewardClassCount)
					return false;
				if (rewardPointCount != o.rewardPointCount)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Six-term fold in equals order; the list term folds every record.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (userName != null ? userName.hashCode() : 0);
			hashCode = hashCode * 31 + (userPhone != null ? userPhone.hashCode() : 0);
			hashCode = hashCode * 31 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (inviteActivityList != null ? inviteActivityList.hashCode() : 0);
			hashCode = hashCode * 31 + rewardClassCount;
			hashCode = hashCode * 31 + rewardPointCount;
			return hashCode;
		}

		/**
		 * Shallow: the copy shares inviteActivityList with the source.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an int card type, a focus flag and five optional nested cards. Nothing in this class
	 * ties cardType to which cards are set; all five are compared and hashed regardless.
	 */
	@RpcKeep
	public static final class ScheduleCardV2 implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("card_type")
		public int cardType;

		@SerializedName("is_focus")
		public boolean isFocus;

		@SerializedName("trial_card")
		public Pb_NpyApiCommon.SalesTrialCard trialCard;

		@SerializedName("lesson_card")
		public Pb_NpyApiCommon.ClassSummaryStructV2 lessonCard;

		@SerializedName("evaluation_card")
		public Pb_NpyApiCommon.Evaluation evaluationCard;

		@SerializedName("ai_course_card")
		public Pb_NpyApiCommon.AICourseCard aiCourseCard;

		@SerializedName("default_card")
		public Pb_NpyApiCommon.HomepageDefaultCard defaultCard;

		/**
		 * A null card only matches null, so two cards that leave the same slots empty and match on
		 * the rest are equal.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ScheduleCardV2) {
				ScheduleCardV2 o = (ScheduleCardV2) other;
				if (cardType != o.cardType)
					return false;
				if (isFocus != o.isFocus)
					return false;
				if ((trialCard == null) ? o.trialCard != null : !trialCard.equals(o.trialCard))
					return false;
				if ((lessonCard == null) ? o.lessonCard != null : !lessonCard.equals(o.lessonCard))
					return false;
				if ((evaluationCard == null) ? o.evaluationCard != null : !evaluationCard.equals(o.evaluationCard))
					return false;
				if ((aiCourseCard == null) ? o.aiCourseCard != null : !aiCourseCard.equals(o.aiCourseCard))
					return false;
				if ((defaultCard == null) ? o.defaultCard != null : !defaultCard.equals(o.defaultCard))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Each nested card contributes its own hashCode. Hashing therefore walks the whole subtree
		 * of any card that is set, for example a ClassSummaryStructV2 with its modules and lesson
		 * info.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + cardType;
			hashCode = hashCode * 31 + (isFocus ? 1 : 0);
			hashCode = hashCode * 31 + (trialCard != null ? trialCard.hashCode() : 0);
			hashCode = hashCode * 31 + (lessonCard != null ? lessonCard.hashCode() : 0);
			hashCode = hashCode * 31 + (evaluationCard != null ? evaluationCard.hashCode() : 0);
			hashCode = hashCode * 31 + (aiCourseCard != null ? aiCourseCard.hashCode() : 0);
			hashCode = hashCode * 31 + (defaultCard != null ? defaultCard.hashCode() : 0);
			return hashCode;
		}

		/**
		 * Shallow: every nested card is shared with the source.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Same layout and keys as ScheduleCardV2, except that lesson_card maps to ClassSummaryStruct
	 * here instead of ClassSummaryStructV2.
	 */
	@RpcKeep
	public static final class ScheduleCardV1 implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("card_type")
		public int cardType;

		@SerializedName("is_focus")
		public boolean isFocus;

		@SerializedName("trial_card")
		public Pb_NpyApiCommon.SalesTrialCard trialCard;

		@SerializedName("lesson_card")
		public Pb_NpyApiCommon.ClassSummaryStruct lessonCard;

		@SerializedName("evaluation_card")
		public Pb_NpyApiCommon.Evaluation evaluationCard;

		@SerializedName("ai_course_card")
		public Pb_NpyApiCommon.AICourseCard aiCourseCard;

		@SerializedName("default_card")
		public Pb_NpyApiCommon.HomepageDefaultCard defaultCard;

		/**
		 * A V1 card cannot equal a V2 card: the instanceof check fails, and Object.equals then
		 * returns false for a distinct object.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ScheduleCardV1) {
				ScheduleCardV1 o = (ScheduleCardV1) other;
				if (cardType != o.cardType)
					return false;
				if (isFocus != o.isFocus)
					return false;
				if ((trialCard == null) ? o.trialCard != null : !trialCard.equals(o.trialCard))
					return false;
				if ((lessonCard == null) ? o.lessonCard != null : !lessonCard.equals(o.lessonCard))
					return false;
				if ((evaluationCard == null) ? o.evaluationCard != null : !evaluationCard.equals(o.evaluationCard))
					return false;
				if ((aiCourseCard == null) ? o.aiCourseCard != null : !aiCourseCard.equals(o.aiCourseCard))
					return false;
				if ((defaultCard == null) ? o.defaultCard != null : !defaultCard.equals(o.defaultCard))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Seven-term fold. The lesson card term comes from ClassSummaryStruct.hashCode, which
		 * covers its study task fields and task buttons.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + cardType;
			hashCode = hashCode * 31 + (isFocus ? 1 : 0);
			hashCode = hashCode * 31 + (trialCard != null ? trialCard.hashCode() : 0);
			hashCode = hashCode * 31 + (lessonCard != null ? lessonCard.hashCode() : 0);
			hashCode = hashCode * 31 + (evaluationCard != null ? evaluationCard.hashCode() : 0);
			hashCode = hashCode * 31 + (aiCourseCard != null ? aiCourseCard.hashCode() : 0);
			hashCode = hashCode * 31 + (defaultCard != null ? defaultCard.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a title, a description and a cover URI; title and description have no SerializedName.
	 */
	@RpcKeep
	public static final class HomepageDefaultCard implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public String title;

		public String description;

		@SerializedName("cover_uri")
		public String coverUri;

		/**
		 * Equal when all three strings match or are both null.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof HomepageDefaultCard) {
				HomepageDefaultCard o = (HomepageDefaultCard) other;
				if ((title == null) ? o.title != null : !title.equals(o.title))
					return false;
				if ((description == null) ? o.description != null : !description.equals(o.description))
					return false;
				if ((coverUri == null) ? o.coverUri != null : !coverUri.equals(o.coverUri))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Three string terms; with all three null the result is 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (title != null ? title.hashCode() : 0);
			hashCode = hashCode * 31 + (description != null ? description.hashCode() : 0);
			hashCode = hashCode * 31 + (coverUri != null ? coverUri.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an id, title and description, int grade, status and type, a cocosUrl, a cover URI, two
	 * booleans, an int remind value and a List of CardButton.
	 */
	@RpcKeep
	public static final class Evaluation implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public String id;

		public String title;

		public String description;

		public int grade;

		public int status;

		@SerializedName("cocos_url")
		public String cocosUrl;

		@SerializedName("cover_uri")
		public String coverUri;

		public int type;

		/**
		 * focus and hasReport are booleans without SerializedName, so Gson maps them through its
		 * field naming policy. ClassSummaryStruct's hasReport, by contrast, is an int under
		 * has_report.
		 */
		public boolean focus;

		public boolean hasReport;

		@SerializedName("entrance_remind")
		public int entranceRemind;

		@SerializedName("button_list")
		public List<Pb_NpyApiCommon.CardButton> buttonList;

		/**
		 * Twelve checks in declaration order, ending with the CardButton list compared element by
		 * element.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof Evaluation) {
				Evaluation o = (Evaluation) other;
				if ((id == null) ? o.id != null : !id.equals(o.id))
					return false;
				if ((title == null) ? o.title != null : !title.equals(o.title))
					return false;
				if ((description == null) ? o.description != null : !description.equals(o.description))
					return false;
				if (grade != o.grade)
					return false;
				if (status != o.status)
					return false;
				if ((cocosUrl == null) ? o.cocosUrl != null : !cocosUrl.equals(o.cocosUrl))
					return false;
				if ((coverUri == null) ? o.coverUri != null : !coverUri.equals(o.coverUri))
					return false;
				if (type != o.type)
					return false;
				if (focus != o.focus)
					return false;
				if (hasReport != o.hasReport)
					return false;
				if (entranceRemind != o.entranceRemind)
					return false;
				if ((buttonList == null) ? o.buttonList != null : !buttonList.equals(o.buttonList))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Twelve-term fold. Each boolean adds 1 or 0, and buttonList adds its List.hashCode.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (id != null ? id.hashCode() : 0);
			hashCode = hashCode * 31 + (title != null ? title.hashCode() : 0);
			hashCode = hashCode * 31 + (description != null ? description.hashCode() : 0);
			hashCode = hashCode * 31 + grade;
			hashCode = hashCode * 31 + status;
			hashCode = hashCode * 31 + (cocosUrl != null ? cocosUrl.hashCode() : 0);
			hashCode = hashCode * 31 + (coverUri != null ? coverUri.hashCode() : 0);
			hashCode = hashCode * 31 + type;
			hashCode = hashCode * 31 + (focus ? 1 : 0);
			hashCode = hashCode * 31 + (hasReport ? 1 : 0);
			hashCode = hashCode * 31 + entranceRemind;
			hashCode = hashCode * 31 + (buttonList != null ? buttonList.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Has the same four fields as HomeworkQuiz, but duration here is a long with no
	 * SerializedName, whereas HomeworkQuiz's int duration uses the key Duration.
	 */
	@RpcKeep
	public static final class EvaluationQuizAnswer implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public String id;

		@SerializedName("is_correct")
		public int isCorrect;

		public String answer;

		public long duration;

		/**
		 * Compares id, isCorrect, answer and duration in declaration order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof EvaluationQuizAnswer) {
				EvaluationQuizAnswer o = (EvaluationQuizAnswer) other;
				if ((id == null) ? o.id != null : !id.equals(o.id))
					return false;
				if (isCorrect != o.isCorrect)
					return false;
				if ((answer == null) ? o.answer != null : !answer.equals(o.answer))
					return false;
				if (duration != o.duration)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Four-term fold. duration uses the long half-fold, so values below 2^32 add themselves
		 * unchanged.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (id != null ? id.hashCode() : 0);
			hashCode = hashCode * 31 + isCorrect;
			hashCode = hashCode * 31 + (answer != null ? answer.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (duration ^ (duration >>> 32));
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an id, a nested ResourceInfo, analysis text, a List of String names and a nested
	 * EvaluationQuizAnswer.
	 */
	@RpcKeep
	public static final class EvaluationQuiz implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public String id;

		public Pb_NpyApiCommon.ResourceInfo resource;

		@SerializedName("quiz_analysis")
		public String quizAnalysis;

		@SerializedName("knowledge_name_list")
		public List<String> knowledgeNameList;

		@SerializedName("quiz_answer")
		public Pb_NpyApiCommon.EvaluationQuizAnswer quizAnswer;

		/**
		 * Checks the strings and the name list before the two nested objects. The name list is
		 * compared in order with String.equals.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof EvaluationQuiz) {
				EvaluationQuiz o = (EvaluationQuiz) other;
				if ((id == null) ? o.id != null : !id.equals(o.id))
					return false;
				if ((quizAnalysis == null) ? o.quizAnalysis != null : !quizAnalysis.equals(o.quizAnalysis))
					return false;
				if ((knowledgeNameList == null) ? o.knowledgeNameList != null : !knowledgeNameList.equals(o.knowledgeNameList))
					return false;
				if ((resource == null) ? o.resource != null : !resource.equals(o.resource))
					return false;
				if ((quizAnswer == null) ? o.quizAnswer != null : !quizAnswer.equals(o.quizAnswer))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Five-term fold in equals order, so resource is hashed after knowledgeNameList even
		 * though it is declared before it.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (id != null ? id.hashCode() : 0);
			hashCode = hashCode * 31 + (quizAnalysis != null ? quizAnalysis.hashCode() : 0);
			hashCode = hashCode * 31 + (knowledgeNameList != null ? knowledgeNameList.hashCode() : 0);
			hashCode = hashCode * 31 + (resource != null ? resource.hashCode() : 0);
			hashCode = hashCode * 31 + (quizAnswer != null ? quizAnswer.hashCode() : 0);
			return hashCode;
		}

		/**
		 * Shallow: the copy shares the ResourceInfo, the name list and the EvaluationQuizAnswer.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an int sequence number, a float score, an int is_true flag and a history string.
	 */
	@RpcKeep
	public static final class EvaluationAnswerOutcome implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("question_seq")
		public int questionSeq;

		public float score;

		@SerializedName("is_true")
		public int isTrue;

		@SerializedName("history_op")
		public String historyOp;

		/**
		 * Float.compare treats NaN as equal to itself and 0.0F as different from -0.0F.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof EvaluationAnswerOutcome) {
				EvaluationAnswerOutcome o = (EvaluationAnswerOutcome) other;
				if (questionSeq != o.questionSeq)
					return false;
				if (Float.compare(score, o.score) != 0)
					return false;
				if (isTrue != o.isTrue)
					return false;
				if ((historyOp == null) ? o.historyOp != null : !historyOp.equals(o.historyOp))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * score != +0.0F is false for both 0.0F and -0.0F, so both hash to 0 even though equals
		 * separates them; unequal values may share a hash. Any other score, including NaN, adds
		 * its floatToIntBits pattern; for example, 1.0F adds 1065353216.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + questionSeq;
			hashCode = hashCode * 31 + (score != +0.0F ? Float.floatToIntBits(score) : 0);
			hashCode = hashCode * 31 + isTrue;
			hashCode = hashCode * 31 + (historyOp != null ? historyOp.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an evaluation id, int type, duration and current sequence, a List of
	 * EvaluationAnswerOutcome, a float total score, a history string and an int grade.
	 */
	@RpcKeep
	public static final class EvaluationAnswerDetail implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("evaluation_id")
		public String evaluationId;

		public int type;

		public int duration;

		@SerializedName("current_answer_seq")
		public int currentAnswerSeq;

		public List<Pb_NpyApiCommon.EvaluationAnswerOutcome> outcomes;

		@SerializedName("total_score")
		public float totalScore;

		@SerializedName("evaluation_history_op")
		public String evaluationHistoryOp;

		public int grade;

		/**
		 * Compares in declaration order. totalScore goes through Float.compare, and outcomes
		 * through each EvaluationAnswerOutcome.equals.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof EvaluationAnswerDetail) {
				EvaluationAnswerDetail o = (EvaluationAnswerDetail) other;
				if ((evaluationId == null) ? o.evaluationId != null : !evaluationId.equals(o.evaluationId))
					return false;
				if (type != o.type)
					return false;
				if (duration != o.duration)
					return false;
				if (currentAnswerSeq != o.currentAnswerSeq)
					return false;
				if ((outcomes == null) ? o.outcomes != null : !outcomes.equals(o.outcomes))
					return false;
				if (Float.compare(totalScore, o.totalScore) != 0)
					return false;
				if ((evaluationHistoryOp == null) ? o.evaluationHistoryOp != null : !evaluationHistoryOp.equals(o.evaluationHistoryOp))
					return false;
				if (grade != o.grade)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Eight-term fold. totalScore follows the same zero rule as EvaluationAnswerOutcome.score:
		 * 0.0F and -0.0F both add 0.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (evaluationId != null ? evaluationId.hashCode() : 0);
			hashCode = hashCode * 31 + type;
			hashCode = hashCode * 31 + duration;
			hashCode = hashCode * 31 + currentAnswerSeq;
			hashCode = hashCode * 31 + (outcomes != null ? outcomes.hashCode() : 0);
			hashCode = hashCode * 31 + (totalScore != +0.0F ? Float.floatToIntBits(totalScore) : 0);
			hashCode = hashCode * 31 + (evaluationHistoryOp != null ? evaluationHistoryOp.hashCode() : 0);
			hashCode = hashCode * 31 + grade;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a room id, a replay vid string, and int replay type and status.
	 */
	@RpcKeep
	public static final class ClassReplayStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("room_id")
		public String roomId;

		@SerializedName("replay_vid")
		public String replayVid;

		@SerializedName("replay_type")
		public int replayType;

		@SerializedName("replay_status")
		public int replayStatus;

		/**
		 * Compares both strings null-safely and both ints by value.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ClassReplayStruct) {
				ClassReplayStruct o = (ClassReplayStruct) other;
				if ((roomId == null) ? o.roomId != null : !roomId.equals(o.roomId))
					return false;
				if ((replayVid == null) ? o.replayVid != null : !replayVid.equals(o.replayVid))
					return false;
				if (replayType != o.replayType)
					return false;
				if (replayStatus != o.replayStatus)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Four-term fold. Example: strings null, replayType 1, replayStatus 2 gives 1*31 + 2 = 33.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (roomId != null ? roomId.hashCode() : 0);
			hashCode = hashCode * 31 + (replayVid != null ? replayVid.hashCode() : 0);
			hashCode = hashCode * 31 + replayType;
			hashCode = hashCode * 31 + replayStatus;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a module id and type, an int do status, a resource URI and type, a List of
	 * ResourceInfo, an int index and a List of HomeworkQuiz.
	 */
	@RpcKeep
	public static final class ModuleSummaryStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("module_id")
		public String moduleId;

		@SerializedName("module_type")
		public int moduleType;

		@SerializedName("do_status")
		public int doStatus;

		@SerializedName("res_uri")
		public String resUri;

		@SerializedName("res_type")
		public int resType;

		@SerializedName("res_list")
		public List<Pb_NpyApiCommon.ResourceInfo> resList;

		/**
		 * An int carried alongside resList. Equality and hashing treat it as an independent value.
		 */
		@SerializedName("res_idx")
		public int resIdx;

		@SerializedName("homework_quiz_list")
		public List<Pb_NpyApiCommon.HomeworkQuiz> homeworkQuizList;

		/**
		 * Compares the eight fields in declaration order. Both lists are compared element by
		 * element, in order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ModuleSummaryStruct) {
				ModuleSummaryStruct o = (ModuleSummaryStruct) other;
				if ((moduleId == null) ? o.moduleId != null : !moduleId.equals(o.moduleId))
					return false;
				if (moduleType != o.moduleType)
					return false;
				if (doStatus != o.doStatus)
					return false;
				if ((resUri == null) ? o.resUri != null : !resUri.equals(o.resUri))
					return false;
				if (resType != o.resType)
					return false;
				if ((resList == null) ? o.resList != null : !resList.equals(o.resList))
					return false;
				if (resIdx != o.resIdx)
					return false;
				if ((homeworkQuizList == null) ? o.homeworkQuizList != null : !homeworkQuizList.equals(o.homeworkQuizList))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Eight-term fold. An empty list adds 1 and a null list adds 0 at its position.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (moduleId != null ? moduleId.hashCode() : 0);
			hashCode = hashCode * 31 + moduleType;
			hashCode = hashCode * 31 + doStatus;
			hashCode = hashCode * 31 + (resUri != null ? resUri.hashCode() : 0);
			hashCode = hashCode * 31 + resType;
			hashCode = hashCode * 31 + (resList != null ? resList.hashCode() : 0);
			hashCode = hashCode * 31 + resIdx;
			hashCode = hashCode * 31 + (homeworkQuizList != null ? homeworkQuizList.hashCode() : 0);
			return hashCode;
		}

		/**
		 * Shallow: both lists are shared with the source.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a resource URI, name and int type. PreloadModule and ModuleSummaryStruct hold lists of
	 * these, and EvaluationQuiz holds one.
	 */
	@RpcKeep
	public static final class ResourceInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("res_uri")
		public String resUri;

		@SerializedName("res_name")
		public String resName;

		@SerializedName("res_type")
		public int resType;

		/**
		 * Equal when both strings match null-safely and resType matches.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ResourceInfo) {
				ResourceInfo o = (ResourceInfo) other;
				if ((resUri == null) ? o.resUri != null : !resUri.equals(o.resUri))
					return false;
				if ((resName == null) ? o.resName != null : !resName.equals(o.resName))
					return false;
				if (resType != o.resType)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: both strings null and resType 2 gives 2.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (resUri != null ? resUri.hashCode() : 0);
			hashCode = hashCode * 31 + (resName != null ? resName.hashCode() : 0);
			hashCode = hashCode * 31 + resType;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a long teacher uid, a name and an avatar URI.
	 */
	@RpcKeep
	public static final class TeacherSummaryStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("teacher_uid")
		public long teacherUid;

		public String name;

		@SerializedName("avatar_uri")
		public String avatarUri;

		/**
		 * Compares the uid exactly, then both strings null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof TeacherSummaryStruct) {
				TeacherSummaryStruct o = (TeacherSummaryStruct) other;
				if (teacherUid != o.teacherUid)
					return false;
				if ((name == null) ? o.name != null : !name.equals(o.name))
					return false;
				if ((avatarUri == null) ? o.avatarUri != null : !avatarUri.equals(o.avatarUri))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: teacherUid 42 with both strings null gives 42*31*31 = 40362.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (teacherUid ^ (teacherUid >>> 32));
			hashCode = hashCode * 31 + (name != null ? name.hashCode() : 0);
			hashCode = hashCode * 31 + (avatarUri != null ? avatarUri.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a unit number and name, a cover URI, an int status, a unit id and an int level. unitNo
	 * is a String, so "01" and "1" differ under equals.
	 */
	@RpcKeep
	public static final class UnitSummaryStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("unit_no")
		public String unitNo;

		@SerializedName("unit_name")
		public String unitName;

		@SerializedName("cover_uri")
		public String coverUri;

		public int status;

		@SerializedName("unit_id")
		public String unitId;

		public int level;

		/**
		 * Compares the six fields in declaration order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof UnitSummaryStruct) {
				UnitSummaryStruct o = (UnitSummaryStruct) other;
				if ((unitNo == null) ? o.unitNo != null : !unitNo.equals(o.unitNo))
					return false;
				if ((unitName == null) ? o.unitName != null : !unitName.equals(o.unitName))
					return false;
				if ((coverUri == null) ? o.coverUri != null : !coverUri.equals(o.coverUri))
					return false;
				if (status != o.status)
					return false;
				if ((unitId == null) ? o.unitId != null : !unitId.equals(o.unitId))
					return false;
				if (level != o.level)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Six-term fold; the strings add their hash and the ints their value.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (unitNo != null ? unitNo.hashCode() : 0);
			hashCode = hashCode * 31 + (unitName != null ? unitName.hashCode() : 0);
			hashCode = hashCode * 31 + (coverUri != null ? coverUri.hashCode() : 0);
			hashCode = hashCode * 31 + status;
			hashCode = hashCode * 31 + (unitId != null ? unitId.hashCode() : 0);
			hashCode = hashCode * 31 + level;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a room id, an int course type, a comment detail string and an int comment status.
	 */
	@RpcKeep
	public static final class StudentCommentInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("room_id")
		public String roomId;

		@SerializedName("course_type")
		public int courseType;

		@SerializedName("comment_detail")
		public String commentDetail;

		@SerializedName("comment_status")
		public int commentStatus;

		/**
		 * Compares both strings null-safely and both ints by value.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof StudentCommentInfo) {
				StudentCommentInfo o = (StudentCommentInfo) other;
				if ((roomId == null) ? o.roomId != null : !roomId.equals(o.roomId))
					return false;
				if (courseType != o.courseType)
					return false;
				if ((commentDetail == null) ? o.commentDetail != null : !commentDetail.equals(o.commentDetail))
					return false;
				if (commentStatus != o.commentStatus)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Four-term fold in equals order.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (roomId != null ? roomId.hashCode() : 0);
			hashCode = hashCode * 31 + courseType;
			hashCode = hashCode * 31 + (commentDetail != null ? commentDetail.hashCode() : 0);
			hashCode = hashCode * 31 + commentStatus;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds four strings describing an after-class summary: type, name, vid and URI.
	 * LessonSummeryInfo embeds one.
	 */
	@RpcKeep
	public static final class AfterClassSummary implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("after_class_summary_type")
		public String afterClassSummaryType;

		@SerializedName("after_class_summary_name")
		public String afterClassSummaryName;

		@SerializedName("after_class_summary_vid")
		public String afterClassSummaryVid;

		@SerializedName("after_class_summary_uri")
		public String afterClassSummaryUri;

		/**
		 * Equal when all four strings match or are both null.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof AfterClassSummary) {
				AfterClassSummary o = (AfterClassSummary) other;
				if ((afterClassSummaryType == null) ? o.afterClassSummaryType != null : !afterClassSummaryType.equals(o.afterClassSummaryType))
					return false;
				if ((afterClassSummaryName == null) ? o.afterClassSummaryName != null : !afterClassSummaryName.equals(o.afterClassSummaryName))
					return false;
				if ((afterClassSummaryVid == null) ? o.afterClassSummaryVid != null : !afterClassSummaryVid.equals(o.afterClassSummaryVid))
					return false;
				if ((afterClassSummaryUri == null) ? o.afterClassSummaryUri != null : !afterClassSummaryUri.equals(o.afterClassSummaryUri))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Four string terms. The type string is multiplied by 31 three times, so it weighs most
		 * heavily in the result.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (afterClassSummaryType != null ? afterClassSummaryType.hashCode() : 0);
			hashCode = hashCode * 31 + (afterClassSummaryName != null ? afterClassSummaryName.hashCode() : 0);
			hashCode = hashCode * 31 + (afterClassSummaryVid != null ? afterClassSummaryVid.hashCode() : 0);
			hashCode = hashCode * 31 + (afterClassSummaryUri != null ? afterClassSummaryUri.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a lesson name, index and id, a cover URI, teaching aids and learning objective text,
	 * and a nested AfterClassSummary. ClassSummaryStruct and ClassSummaryStructV2 both hold one.
	 */
	@RpcKeep
	public static final class LessonSummeryInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("lesson_name")
		public String lessonName;

		@SerializedName("lesson_index")
		public int lessonIndex;

		@SerializedName("lesson_id")
		public String lessonId;

		@SerializedName("cover_uri")
		public String coverUri;

		@SerializedName("teaching_aids")
		public String teachingAids;

		@SerializedName("learn_objective")
		public String learnObjective;

		@SerializedName("after_class_summary")
		public Pb_NpyApiCommon.AfterClassSummary afterClassSummary;

		/**
		 * Starts with lessonIndex although it is declared second; hashCode uses the same order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof LessonSummeryInfo) {
				LessonSummeryInfo o = (LessonSummeryInfo) other;
				if (lessonIndex != o.lessonIndex)
					return false;
				if ((lessonId == null) ? o.lessonId != null : !lessonId.equals(o.lessonId))
					return false;
				if ((lessonName == null) ? o.lessonName != null : !lessonName.equals(o.lessonName))
					return false;
				if ((coverUri == null) ? o.coverUri != null : !coverUri.equals(o.coverUri))
					return false;
				if ((teachingAids == null) ? o.teachingAids != null : !teachingAids.equals(o.teachingAids))
					return false;
				if ((learnObjective == null) ? o.learnObjective != null : !learnObjective.equals(o.learnObjective))
					return false;
				if ((afterClassSummary == null) ? o.afterClassSummary != null : !afterClassSummary.equals(o.afterClassSummary))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Seven-term fold; the nested summary is added last through AfterClassSummary.hashCode.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + lessonIndex;
			hashCode = hashCode * 31 + (lessonId != null ? lessonId.hashCode() : 0);
			hashCode = hashCode * 31 + (lessonName != null ? lessonName.hashCode() : 0);
			hashCode = hashCode * 31 + (coverUri != null ? coverUri.hashCode() : 0);
			hashCode = hashCode * 31 + (teachingAids != null ? teachingAids.hashCode() : 0);
			hashCode = hashCode * 31 + (learnObjective != null ? learnObjective.hashCode() : 0);
			hashCode = hashCode * 31 + (afterClassSummary != null ? afterClassSummary.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds an int status, a text and a sub-text string, and an int reward number.
	 * ClassSummaryStruct embeds one.
	 */
	@RpcKeep
	public static final class StudyTaskInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public int status;

		public String text;

		@SerializedName("sub_text")
		public String subText;

		@SerializedName("reward_num")
		public int rewardNum;

		/**
		 * Compares status, both strings null-safely, then rewardNum.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof StudyTaskInfo) {
				StudyTaskInfo o = (StudyTaskInfo) other;
				if (status != o.status)
					return false;
				if ((text == null) ? o.text != null : !text.equals(o.text))
					return false;
				if ((subText == null) ? o.subText != null : !subText.equals(o.subText))
					return false;
				if (rewardNum != o.rewardNum)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: status 1, both strings null, rewardNum 3 gives 1*31^3 + 3 = 29794.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + status;
			hashCode = hashCode * 31 + (text != null ? text.hashCode() : 0);
			hashCode = hashCode * 31 + (subText != null ? subText.hashCode() : 0);
			hashCode = hashCode * 31 + rewardNum;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds three booleans, a long reserve time and two class ids.
	 */
	@RpcKeep
	public static final class MakeUpInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("can_reserve")
		public boolean canReserve;

		@SerializedName("has_reserved")
		public boolean hasReserved;

		@SerializedName("reserve_time")
		public long reserveTime;

		@SerializedName("can_change_time")
		public boolean canChangeTime;

		@SerializedName("origin_class_id")
		public String originClassId;

		@SerializedName("make_up_class_id")
		public String makeUpClassId;

		/**
		 * Compares the flags and the time by value, then both ids null-safely.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof MakeUpInfo) {
				MakeUpInfo o = (MakeUpInfo) other;
				if (canReserve != o.canReserve)
					return false;
				if (hasReserved != o.hasReserved)
					return false;
				if (reserveTime != o.reserveTime)
					return false;
				if (canChangeTime != o.canChangeTime)
					return false;
				if ((originClassId == null) ? o.originClassId != null : !originClassId.equals(o.originClassId))
					return false;
				if ((makeUpClassId == null) ? o.makeUpClassId != null : !makeUpClassId.equals(o.makeUpClassId))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: canReserve true, hasReserved false, reserveTime 0, canChangeTime true, both ids
		 * null gives 1, 31, 961, 29792, 923552, and finally 28630112.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (canReserve ? 1 : 0);
			hashCode = hashCode * 31 + (hasReserved ? 1 : 0);
			hashCode = hashCode * 31 + (int) (reserveTime ^ (reserveTime >>> 32));
			hashCode = hashCode * 31 + (canChangeTime ? 1 : 0);
			hashCode = hashCode * 31 + (originClassId != null ? originClassId.hashCode() : 0);
			hashCode = hashCode * 31 + (makeUpClassId != null ? makeUpClassId.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a class and room id, an int status, long begin and end times, reward, course and group
	 * ints, a List of ModuleStatusInfo, one more ModuleStatusInfo under interactive_module, and
	 * nested lesson, unit, replay, teacher, comment and make-up objects.
	 */
	@RpcKeep
	public static final class ClassSummaryStructV2 implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("class_id")
		public String classId;

		@SerializedName("room_id")
		public String roomId;

		public int status;

		@SerializedName("begin_time")
		public long beginTime;

		@SerializedName("end_time")
		public long endTime;

		@SerializedName("reward_count")
		public int rewardCount;

		@SerializedName("course_type")
		public int courseType;

		@SerializedName("group_status")
		public int groupStatus;

		@SerializedName("module_list")
		public List<Pb_NpyApiCommon.ModuleStatusInfo> moduleList;

		@SerializedName("lesson_info")
		public Pb_NpyApiCommon.LessonSummeryInfo lessonInfo;

		@SerializedName("unit_info")
		public Pb_NpyApiCommon.UnitSummaryStruct unitInfo;

		@SerializedName("replay_info")
		public Pb_NpyApiCommon.ClassReplayStruct replayInfo;

		@SerializedName("teacher_info")
		public Pb_NpyApiCommon.TeacherSummaryStruct teacherInfo;

		@SerializedName("comment_info")
		public Pb_NpyApiCommon.StudentCommentInfo commentInfo;

		@SerializedName("make_up_info")
		public Pb_NpyApiCommon.MakeUpInfo makeUpInfo;

		@SerializedName("course_discipline_type")
		public int courseDisciplineType;

		/**
		 * Declared last but compared and hashed right after moduleList. It is a separate reference
		 * from the entries of moduleList.
		 */
		@SerializedName("interactive_module")
		public Pb_NpyApiCommon.ModuleStatusInfo interactiveModule;

		/**
		 * Eight primitive and string checks, then the list, the interactive module and six nested
		 * objects, and finally courseDisciplineType.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ClassSummaryStructV2) {
				ClassSummaryStructV2 o = (ClassSummaryStructV2) other;
				if ((classId == null) ? o.classId != null : !classId.equals(o.classId))
					return false;
				if ((roomId == null) ? o.roomId != null : !roomId.equals(o.roomId))
					return false;
				if (status != o.status)
					return false;
				if (beginTime != o.beginTime)
					return false;
				if (endTime != o.endTime)
					return false;
				if (rewardCount != o.rewardCount)
					return false;
				if (courseType != o.courseType)
					return false;
				if (groupStatus != o.groupStatus)
					return false;
				if ((moduleList == null) ? o.moduleList != null : !moduleList.equals(o.moduleList))
					return false;
				if ((interactiveModule == null) ? o.interactiveModule != null : !interactiveModule.equals(o.interactiveModule))
					return false;
				if ((lessonInfo == null) ? o.lessonInfo != null : !lessonInfo.equals(o.lessonInfo))
					return false;
				if ((unitInfo == null) ? o.unitInfo != null : !unitInfo.equals(o.unitInfo))
					return false;
				if ((replayInfo == null) ? o.replayInfo != null : !replayInfo.equals(o.replayInfo))
					return false;
				if ((teacherInfo == null) ? o.teacherInfo != null : !teacherInfo.equals(o.teacherInfo))
					return false;
				if ((commentInfo == null) ? o.commentInfo != null : !commentInfo.equals(o.commentInfo))
					return false;
				if ((makeUpInfo == null) ? o.makeUpInfo != null : !makeUpInfo.equals(o.makeUpInfo))
					return false;
				if (courseDisciplineType != o.courseDisciplineType)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Seventeen-term fold in equals order. Each nested object adds its own recursive hash, so
		 * hashing a full summary walks every module and nested struct.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (classId != null ? classId.hashCode() : 0);
			hashCode = hashCode * 31 + (roomId != null ? roomId.hashCode() : 0);
			hashCode = hashCode * 31 + status;
			hashCode = hashCode * 31 + (int) (beginTime ^ (beginTime >>> 32));
			hashCode = hashCode * 31 + (int) (endTime ^ (endTime >>> 32));
			hashCode = hashCode * 31 + rewardCount;
			hashCode = hashCode * 31 + courseType;
			hashCode = hashCode * 31 + groupStatus;
			hashCode = hashCode * 31 + (moduleList != null ? moduleList.hashCode() : 0);
			hashCode = hashCode * 31 + (interactiveModule != null ? interactiveModule.hashCode() : 0);
			hashCode = hashCode * 31 + (lessonInfo != null ? lessonInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (unitInfo != null ? unitInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (replayInfo != null ? replayInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (teacherInfo != null ? teacherInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (commentInfo != null ? commentInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (makeUpInfo != null ? makeUpInfo.hashCode() : 0);
			hashCode = hashCode * 31 + courseDisciplineType;
			return hashCode;
		}

		/**
		 * Shallow: every nested struct and the module list are shared with the source.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Shares many fields with ClassSummaryStructV2 but has no interactive module. It adds prepare
	 * and extend module statuses, a long subject type, a StudyTaskInfo, a list of single task
	 * buttons and an int hasReport.
	 */
	@RpcKeep
	public static final class ClassSummaryStruct implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("class_id")
		public String classId;

		@SerializedName("room_id")
		public String roomId;

		public int status;

		@SerializedName("begin_time")
		public long beginTime;

		@SerializedName("end_time")
		public long endTime;

		@SerializedName("reward_count")
		public int rewardCount;

		@SerializedName("course_type")
		public int courseType;

		@SerializedName("group_status")
		public int groupStatus;

		@SerializedName("module_list")
		public List<Pb_NpyApiCommon.ModuleStatusInfo> moduleList;

		@SerializedName("prepare_module_status")
		public int prepareModuleStatus;

		@SerializedName("extend_module_status")
		public int extendModuleStatus;

		@SerializedName("subject_type")
		public long subjectType;

		@SerializedName("study_task_info")
		public Pb_NpyApiCommon.StudyTaskInfo studyTaskInfo;

		/**
		 * The element type is a same-named outer class in the api_study_task package. It must be
		 * written fully qualified, because the simple name Pb_NpyApiCommon here refers to this
		 * enclosing class. That type's own equals and hashCode decide how this list compares.
		 */
		@SerializedName("single_task_buttons")
		public List<com.bytedance.npy_api_common.api_study_task.Pb_NpyApiCommon.SingleTaskButton> singleTaskButtons;

		@SerializedName("lesson_info")
		public Pb_NpyApiCommon.LessonSummeryInfo lessonInfo;

		@SerializedName("unit_info")
		public Pb_NpyApiCommon.UnitSummaryStruct unitInfo;

		@SerializedName("replay_info")
		public Pb_NpyApiCommon.ClassReplayStruct replayInfo;

		@SerializedName("teacher_info")
		public Pb_NpyApiCommon.TeacherSummaryStruct teacherInfo;

		@SerializedName("has_report")
		public int hasReport;

		@SerializedName("comment_info")
		public Pb_NpyApiCommon.StudentCommentInfo commentInfo;

		@SerializedName("make_up_info")
		public Pb_NpyApiCommon.MakeUpInfo makeUpInfo;

		@SerializedName("course_discipline_type")
		public int courseDisciplineType;

		/**
		 * The order differs from declaration order. It checks the status ints, the module list and
		 * the nested objects first, then courseDisciplineType, studyTaskInfo, subjectType, the
		 * task buttons and hasReport. hashCode uses the same order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ClassSummaryStruct) {
				ClassSummaryStruct o = (ClassSummaryStruct) other;
				if ((classId == null) ? o.classId != null : !classId.equals(o.classId))
					return false;
				if ((roomId == null) ? o.roomId != null : !roomId.equals(o.roomId))
					return false;
				if (status != o.status)
					return false;
				if (beginTime != o.beginTime)
					return false;
				if (endTime != o.endTime)
					return false;
				if (rewardCount != o.rewardCount)
					return false;
				if (courseType != o.courseType)
					return false;
				if (groupStatus != o.groupStatus)
					return false;
				if (prepareModuleStatus != o.prepareModuleStatus)
					return false;
				if (extendModuleStatus != o.extendModuleStatus)
					return false;
				if ((moduleList == null) ? o.moduleList != null : !moduleList.equals(o.moduleList))
					return false;
				if ((lessonInfo == null) ? o.lessonInfo != null : !lessonInfo.equals(o.lessonInfo))
					return false;
				if ((unitInfo == null) ? o.unitInfo != null : !unitInfo.equals(o.unitInfo))
					return false;
				if ((replayInfo == null) ? o.replayInfo != null : !replayInfo.equals(o.replayInfo))
					return false;
				if ((teacherInfo == null) ? o.teacherInfo != null : !teacherInfo.equals(o.teacherInfo))
					return false;
				if ((commentInfo == null) ? o.commentInfo != null : !commentInfo.equals(o.commentInfo))
					return false;
				if ((makeUpInfo == null) ? o.makeUpInfo != null : !makeUpInfo.equals(o.makeUpInfo))
					return false;
				if (courseDisciplineType != o.courseDisciplineType)
					return false;
				if ((studyTaskInfo == null) ? o.studyTaskInfo != null : !studyTaskInfo.equals(o.studyTaskInfo))
					return false;
				if (subjectType != o.subjectType)
					return false;
				if ((singleTaskButtons == null) ? o.singleTaskButtons != null : !singleTaskButtons.equals(o.singleTaskButtons))
					return false;
				if (hasReport != o.hasReport)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Twenty-one-term fold in equals order. subjectType uses the long half-fold, and the task
		 * button list adds its List.hashCode.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (classId != null ? classId.hashCode() : 0);
			hashCode = hashCode * 31 + (roomId != null ? roomId.hashCode() : 0);
			hashCode = hashCode * 31 + status;
			hashCode = hashCode * 31 + (int) (beginTime ^ (beginTime >>> 32));
			hashCode = hashCode * 31 + (int) (endTime ^ (endTime >>> 32));
			hashCode = hashCode * 31 + rewardCount;
			hashCode = hashCode * 31 + courseType;
			hashCode = hashCode * 31 + groupStatus;
			hashCode = hashCode * 31 + prepareModuleStatus;
			hashCode = hashCode * 31 + extendModuleStatus;
			hashCode = hashCode * 31 + (moduleList != null ? moduleList.hashCode() : 0);
			hashCode = hashCode * 31 + (lessonInfo != null ? lessonInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (unitInfo != null ? unitInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (replayInfo != null ? replayInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (teacherInfo != null ? teacherInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (commentInfo != null ? commentInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (makeUpInfo != null ? makeUpInfo.hashCode() : 0);
			hashCode = hashCode * 31 + courseDisciplineType;
			hashCode = hashCode * 31 + (studyTaskInfo != null ? studyTaskInfo.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (subjectType ^ (subjectType >>> 32));
			hashCode = hashCode * 31 + (singleTaskButtons != null ? singleTaskButtons.hashCode() : 0);
			hashCode = hashCode * 31 + hasReport;
			return hashCode;
		}

		/**
		 * Shallow: the copy shares the module list, the task button list and every nested struct.
		 */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds int type, unlock, focus and done flags, a name, pop and icon pictures, a toast text,
	 * and int first-finish reward and revise status.
	 */
	@RpcKeep
	public static final class ModuleStatusInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		public int type;

		@SerializedName("is_unlock")
		public int isUnlock;

		@SerializedName("is_focus")
		public int isFocus;

		@SerializedName("is_user_done")
		public int isUserDone;

		@SerializedName("module_name")
		public String moduleName;

		@SerializedName("pop_pic")
		public String popPic;

		@SerializedName("icon_pic")
		public String iconPic;

		@SerializedName("unlock_toast_text")
		public String unlockToastText;

		@SerializedName("first_finish_reward")
		public int firstFinishReward;

		@SerializedName("revise_task_status")
		public int reviseTaskStatus;

		/**
		 * Compares the six ints first, then the four strings, rather than following declaration
		 * order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof ModuleStatusInfo) {
				ModuleStatusInfo o = (ModuleStatusInfo) other;
				if (type != o.type)
					return false;
				if (isUnlock != o.isUnlock)
					return false;
				if (isFocus != o.isFocus)
					return false;
				if (isUserDone != o.isUserDone)
					return false;
				if (firstFinishReward != o.firstFinishReward)
					return false;
				if (reviseTaskStatus != o.reviseTaskStatus)
					return false;
				if ((moduleName == null) ? o.moduleName != null : !moduleName.equals(o.moduleName))
					return false;
				if ((popPic == null) ? o.popPic != null : !popPic.equals(o.popPic))
					return false;
				if ((iconPic == null) ? o.iconPic != null : !iconPic.equals(o.iconPic))
					return false;
				if ((unlockToastText == null) ? o.unlockToastText != null : !unlockToastText.equals(o.unlockToastText))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Ten-term fold in equals order. Example: type 1 with everything else 0 or null gives
		 * 31^9, which wraps in int arithmetic to -1807454463.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + type;
			hashCode = hashCode * 31 + isUnlock;
			hashCode = hashCode * 31 + isFocus;
			hashCode = hashCode * 31 + isUserDone;
			hashCode = hashCode * 31 + firstFinishReward;
			hashCode = hashCode * 31 + reviseTaskStatus;
			hashCode = hashCode * 31 + (moduleName != null ? moduleName.hashCode() : 0);
			hashCode = hashCode * 31 + (popPic != null ? popPic.hashCode() : 0);
			hashCode = hashCode * 31 + (iconPic != null ? iconPic.hashCode() : 0);
			hashCode = hashCode * 31 + (unlockToastText != null ? unlockToastText.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a cover URI, a title, a description, an int status and a status name.
	 */
	@RpcKeep
	public static final class AICourseCard implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("cover_uri")
		public String coverUri;

		public String title;

		public String description;

		public int status;

		@SerializedName("status_name")
		public String statusName;

		/**
		 * Compares the three strings, the status and statusName in declaration order.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof AICourseCard) {
				AICourseCard o = (AICourseCard) other;
				if ((coverUri == null) ? o.coverUri != null : !coverUri.equals(o.coverUri))
					return false;
				if ((title == null) ? o.title != null : !title.equals(o.title))
					return false;
				if ((description == null) ? o.description != null : !description.equals(o.description))
					return false;
				if (status != o.status)
					return false;
				if ((statusName == null) ? o.statusName != null : !statusName.equals(o.statusName))
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Five-term fold; the int status sits fourth, between the description and the status name.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (coverUri != null ? coverUri.hashCode() : 0);
			hashCode = hashCode * 31 + (title != null ? title.hashCode() : 0);
			hashCode = hashCode * 31 + (description != null ? description.hashCode() : 0);
			hashCode = hashCode * 31 + status;
			hashCode = hashCode * 31 + (statusName != null ? statusName.hashCode() : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a cover URI, a title, a description, long origin and display prices, and an int
	 * status. This class attaches no unit to the prices.
	 */
	@RpcKeep
	public static final class SalesTrialCard implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("cover_uri")
		public String coverUri;

		public String title;

		public String description;

		@SerializedName("origin_price")
		public long originPrice;

		@SerializedName("display_price")
		public long displayPrice;

		public int status;

		/**
		 * Compares the strings null-safely, then both prices and the status exactly.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof SalesTrialCard) {
				SalesTrialCard o = (SalesTrialCard) other;
				if ((coverUri == null) ? o.coverUri != null : !coverUri.equals(o.coverUri))
					return false;
				if ((title == null) ? o.title != null : !title.equals(o.title))
					return false;
				if ((description == null) ? o.description != null : !description.equals(o.description))
					return false;
				if (originPrice != o.originPrice)
					return false;
				if (displayPrice != o.displayPrice)
					return false;
				if (status != o.status)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Six-term fold. Example: strings null, originPrice 100, displayPrice 50, status 0 gives
		 * (100*31 + 50)*31 = 97650.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (coverUri != null ? coverUri.hashCode() : 0);
			hashCode = hashCode * 31 + (title != null ? title.hashCode() : 0);
			hashCode = hashCode * 31 + (description != null ? description.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (originPrice ^ (originPrice >>> 32));
			hashCode = hashCode * 31 + (int) (displayPrice ^ (displayPrice >>> 32));
			hashCode = hashCode * 31 + status;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds a nickname, a long birthday, gender, an avatar, a grade, a user type, new and complete
	 * flags, a trial class status, a student id and two audit statuses.
	 */
	@RpcKeep
	public static final class UserInfoV1 implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("nick_name")
		public String nickName;

		/**
		 * A long without SerializedName. It is compared exactly and folded by halves; this class
		 * gives no unit for it.
		 */
		public long birthday;

		public int gender;

		public String avatar;

		public int grade;

		@SerializedName("user_type")
		public int userType;

		@SerializedName("is_new")
		public int isNew;

		@SerializedName("is_complete")
		public int isComplete;

		@SerializedName("trial_class_status")
		public int trialClassStatus;

		@SerializedName("student_id")
		public String studentId;

		@SerializedName("nick_name_audit_status")
		public int nickNameAuditStatus;

		@SerializedName("avatar_audit_status")
		public int avatarAuditStatus;

		/**
		 * Twelve checks in declaration order; only the three strings need null handling.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof UserInfoV1) {
				UserInfoV1 o = (UserInfoV1) other;
				if ((nickName == null) ? o.nickName != null : !nickName.equals(o.nickName))
					return false;
				if (birthday != o.birthday)
					return false;
				if (gender != o.gender)
					return false;
				if ((avatar == null) ? o.avatar != null : !avatar.equals(o.avatar))
					return false;
				if (grade != o.grade)
					return false;
				if (userType != o.userType)
					return false;
				if (isNew != o.isNew)
					return false;
				if (isComplete != o.isComplete)
					return false;
				if (trialClassStatus != o.trialClassStatus)
					return false;
				if ((studentId == null) ? o.studentId != null : !studentId.equals(o.studentId))
					return false;
				if (nickNameAuditStatus != o.nickNameAuditStatus)
					return false;
				if (avatarAuditStatus != o.avatarAuditStatus)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Twelve-term fold in equals order. Every int adds its raw value and birthday uses the
		 * long half-fold.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (nickName != null ? nickName.hashCode() : 0);
			hashCode = hashCode * 31 + (int) (birthday ^ (birthday >>> 32));
			hashCode = hashCode * 31 + gender;
			hashCode = hashCode * 31 + (avatar != null ? avatar.hashCode() : 0);
			hashCode = hashCode * 31 + grade;
			hashCode = hashCode * 31 + userType;
			hashCode = hashCode * 31 + isNew;
			hashCode = hashCode * 31 + isComplete;
			hashCode = hashCode * 31 + trialClassStatus;
			hashCode = hashCode * 31 + (studentId != null ? studentId.hashCode() : 0);
			hashCode = hashCode * 31 + nickNameAuditStatus;
			hashCode = hashCode * 31 + avatarAuditStatus;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Holds long page number and size, an int total count, and an int has_more_data value.
	 */
	@RpcKeep
	public static final class PaginationInfo implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("page_no")
		public long pageNo;

		@SerializedName("page_size")
		public long pageSize;

		@SerializedName("total_count")
		public int totalCount;

		@SerializedName("has_more_data")
		public int hasMoreData;

		/**
		 * All four fields are primitives, so equality is a plain field-by-field value comparison.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof PaginationInfo) {
				PaginationInfo o = (PaginationInfo) other;
				if (pageNo != o.pageNo)
					return false;
				if (pageSize != o.pageSize)
					return false;
				if (totalCount != o.totalCount)
					return false;
				if (hasMoreData != o.hasMoreData)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * Example: pageNo 1, pageSize 20, totalCount 0, hasMoreData 1 gives 1, then 51, then 1581,
		 * and finally 49012.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (pageNo ^ (pageNo >>> 32));
			hashCode = hashCode * 31 + (int) (pageSize ^ (pageSize >>> 32));
			hashCode = hashCode * 31 + totalCount;
			hashCode = hashCode * 31 + hasMoreData;
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Same as PaginationInfo except that the last field is a boolean under has_more instead of an
	 * int under has_more_data. The two types never compare equal to each other.
	 */
	@RpcKeep
	public static final class Pagination implements Serializable, Cloneable {

		private static final long serialVersionUID = 0L;

		@SerializedName("page_no")
		public long pageNo;

		@SerializedName("page_size")
		public long pageSize;

		@SerializedName("total_count")
		public int totalCount;

		/**
		 * A boolean; when the key is absent from the JSON it stays false.
		 */
		@SerializedName("has_more")
		public boolean hasMore;

		/**
		 * Compares the four primitive fields; it returns false for null or any other type.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;
			else if (other instanceof Pagination) {
				Pagination o = (Pagination) other;
				if (pageNo != o.pageNo)
					return false;
				if (pageSize != o.pageSize)
					return false;
				if (totalCount != o.totalCount)
					return false;
				if (hasMore != o.hasMore)
					return false;
				return true;
			} else {
				return super.equals(other);
			}
		}

		/**
		 * The boolean adds 1 or 0, so this matches PaginationInfo's value for the same numbers
		 * with hasMoreData 1. Example: pageNo 1, pageSize 20, totalCount 0, hasMore true gives
		 * 49012.
		 */
		public int hashCode() {
			int hashCode = 0;
			hashCode = hashCode * 31 + (int) (pageNo ^ (pageNo >>> 32));
			hashCode = hashCode * 31 + (int) (pageSize ^ (pageSize >>> 32));
			hashCode = hashCode * 31 + totalCount;
			hashCode = hashCode * 31 + (hasMore ? 1 : 0);
			return hashCode;
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
}
