/*
 * Models one courseware page as Gson-mapped fields: page and courseware ids, a FileType page type,
 * a page number, image and background addresses in plain and webp forms, layout bytes, and cocos
 * and interactive info with their sequence ids and indexes. isAvailable combines the page type and
 * page number into one yes-or-no check. Equality uses the two ids plus the page type, while
 * hashCode uses the ids alone. equals, hashCode and toString each ask PatchProxy first and return
 * its result when it reports support.
 */
package com.edu.classroom.courseware.api.provider.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.page.CocosInfo;
import edu.drariza.page.FileType;
import edu.drariza.page.InteractiveInfo;

import okio.ByteString;

public class KeynotePage {
    /**
     * Shared static redirect passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Marker annotation with no members, placed on pageContent and on the setPageContent argument.
     */
    public @interface PageContent {
    }

    @SerializedName("page_id")
    private String pageId;

    @SerializedName("courseware_id")
    private String courseWareId;

    // 课件类型
    public @interface PageType {
    }

    /**
     * Starts as FileTypeStatic when the page is built through the constructor, and isAvailable
     * accepts that type whatever pageNum holds.
     */
    @SerializedName("page_type")
    private FileType pageType = FileType.FileTypeStatic;

    // 页码
    @SerializedName("page_num")
    private int pageNum = 3;

    @SerializedName("page_img_addr")
    public String pageImgAddr;

    @SerializedName("page_bk_addr")
    private String pageBkAddr;

    @SerializedName("page_addr")
    private String pageAddr;

    @SerializedName("status")
    private @CoursewareSystemStatus
    int status;

    @SerializedName("page_webp_addr")
    private String pageWebpAddr;

    @SerializedName("page_webp_bk_addr")
    private String pageWebpBkAddr;

    @SerializedName("page_content")
    private @PageContent
    int pageContent = 0;

    @SerializedName("layout")
    private ByteString layout;

    @SerializedName("cocos_info")
    public CocosInfo cocosInfo;

    @SerializedName("interactive_info")
    public InteractiveInfo interactiveInfo;

    public long interactiveSeqId = 0;

    @SerializedName("interactive_index")
    public int interactiveIndex;

    public long cocosSeqId = 0;

    @SerializedName("cocos_index")
    public int cocosIndex;

    public FileType getPageType() {
        return pageType;
    }

    public void setPageType(FileType pageType) {
        this.pageType = pageType;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageBkAddr() {
        return pageBkAddr;
    }

    public void setPageBkAddr(String pageBkAddr) {
        this.pageBkAddr = pageBkAddr;
    }

    public String getPageAddr() {
        return pageAddr;
    }

    public void setPageAddr(String pageAddr) {
        this.pageAddr = pageAddr;
    }

    public int getPageContent() {
        return pageContent;
    }

    public void setPageContent(@PageContent int pageContent) {
        this.pageContent = pageContent;
    }

    public String getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(String courseWareId) {
        this.courseWareId = courseWareId;
    }

    /**
     * Sets only the two ids, and every other field keeps its initializer or Java default.
     */
    public KeynotePage(String pageId, String courseWareId) {
        this.pageId = pageId;
        this.courseWareId = courseWareId;
    }

    /**
     * Because && binds tighter than ||, a static page is always available, while interactive, H5
     * and cocos pages need pageNum above zero. For example, H5 with pageNum 0 gives false, static
     * with pageNum 0 gives true, and any other type gives false.
     */
    public boolean isAvailable() {
        return pageType == FileType.FileTypeStatic || (pageType == FileType.FileTypeInteractive
                || pageType == FileType.FileTypeH5 || pageType == FileType.FileTypeCocos) && pageNum > 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPageWebpAddr() {
        return pageWebpAddr;
    }

    public void setPageWebpAddr(String pageWebpAddr) {
        this.pageWebpAddr = pageWebpAddr;
    }

    public String getPageWebpBkAddr() {
        return pageWebpBkAddr;
    }

    public void setPageWebpBkAddr(String pageWebpBkAddr) {
        this.pageWebpBkAddr = pageWebpBkAddr;
    }

    public ByteString getLayout() {
        return layout;
    }

    public void setLayout(ByteString layout) {
        this.layout = layout;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 4570);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeynotePage)) {
            return false;
        }
        KeynotePage page = ((KeynotePage) obj);
        // This is a null-aware comparison: two null ids count as equal, but a null id against a
        // non-null one does not.
        if (getPageId() != null ? !getPageId().equals(page.getPageId()) : page.getPageId() != null) {
            return false;
        }
        // pageType takes part in equality but not in hashCode, and pages that are equal here still
        // have equal ids and therefore equal hashes.
        if (getPageType() != null ? !getPageType().equals(page.getPageType()) : page.getPageType() != null) {
            return false;
        }
        return getCourseWareId() != null ? getCourseWareId().equals(page.getCourseWareId()) : page.getCourseWareId() == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4571);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Uses the usual 31-multiplier combine with null counted as 0, so a pageId hash of 5 with
        // a null courseWareId gives 31 * 5 + 0 = 155.
        int result = (getPageId() != null ? getPageId().hashCode() : 0);
        result = 31 * result + (getCourseWareId() != null ? getCourseWareId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4572);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lists the ids, the type and the seq id and index pairs, and leaves out addresses, status
        // and layout.
        return "KeynotePage[ pageId:" + pageId + " courseWareId:" + courseWareId +
                " pageType:" + pageType + " interactiveSeqId:" + interactiveSeqId +
                " interactiveIndex:" + interactiveIndex + " cocosSeqId:" + cocosSeqId + " cocosIndex:" + cocosIndex + "]";
    }
}
