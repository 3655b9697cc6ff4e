/*
 * Maps a notifGroup XML element to the notif children placed directly inside it.
 */
package github.hoanv810.bm_library.data.pojo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "notifGroup")
public class NoticeGroupResponse {

    /**
     * Unlike the other lists, this one keeps Simple's default required setting, so a notifGroup
     * without any notif fails to parse.
     */
    @ElementList(entry = "notif", inline = true)
    private List<NoticeResponse> noticeList;

    public List<NoticeResponse> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeResponse> noticeList) {
        this.noticeList = noticeList;
    }
}
