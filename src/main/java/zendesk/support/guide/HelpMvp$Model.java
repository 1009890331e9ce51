package zendesk.support.guide;

import f.o.e.f_2;

import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticlesForSection(SectionItem sectionItem, String[] includeArticles, f_2<List<ArticleItem>> callback);

    /**
     * Yields HelpItem values rather than ArticleItem; results come only through the callback.
     */
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] includeArticles, f_2<List<HelpItem>> callback);
}
