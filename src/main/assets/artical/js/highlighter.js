/*
 * Highlights ("materials") for the article readers.
 * The web reader injects this file with loadUrl("javascript:" + text), which drops line breaks and
 * decodes percent signs: so no line comments, no percent or hash characters, and every statement
 * ends with a semicolon.
 * The app calls: setInfo(base, token, articleId, uid), addHighLight(), removeHighLight(id),
 * getSelectedText(), switchArticle(mode). Tapping a highlight calls the app's bridge
 * (jsi.clickHighLight or jsi.callApp) with {id, articalId, content, size, list}.
 * Server: app/yzLogin/article/addArticleMaterial (articleId, materialId, content, position),
 * removeArticleMaterial (materialId), getArticleMaterialList (articleId, page, count) and
 * getArticlePostilList (articleId, page, count); form-encoded POSTs with the token.
 */
(function () {
    if (window.hlSetup) {
        return;
    }
    var info = {base: '', token: '', articleId: '', uid: ''};
    var marks = {};
    var MARK_COLOR = 'rgb(255, 230, 120)';

    function post(path, params, done) {
        var body = ['token=' + encodeURIComponent(info.token)];
        for (var k in params) {
            if (params[k] !== null && params[k] !== undefined) {
                body.push(encodeURIComponent(k) + '=' + encodeURIComponent(params[k]));
            }
        }
        var xhr = new XMLHttpRequest();
        xhr.open('POST', info.base + path, true);
        xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
        xhr.onreadystatechange = function () {
            if (xhr.readyState !== 4) {
                return;
            }
            var res = null;
            try {
                res = JSON.parse(xhr.responseText);
            } catch (e) {
                res = null;
            }
            if (done) {
                done(res && res.status == 2000 ? res : null);
            }
        };
        xhr.send(body.join('&'));
    }

    function root() {
        return document.getElementById('article') || document.body;
    }

    function textNodes(node) {
        var out = [];
        var walker = document.createTreeWalker(node, NodeFilter.SHOW_TEXT, null, false);
        var n = walker.nextNode();
        while (n) {
            out.push(n);
            n = walker.nextNode();
        }
        return out;
    }

    function wrappable(node) {
        var p = node.parentNode;
        var tag = p ? p.nodeName.toLowerCase() : '';
        return tag !== 'script' && tag !== 'style' && tag !== 'textarea' && /\S/.test(node.data);
    }

    /* Wraps every text piece of the range in a marked span. */
    function wrapRange(range, id) {
        var nodes = range.commonAncestorContainer.nodeType === 3
            ? [range.commonAncestorContainer] : textNodes(range.commonAncestorContainer);
        var parts = [];
        for (var i = 0; i < nodes.length; i++) {
            var node = nodes[i];
            if (!range.intersectsNode(node) || !wrappable(node)) {
                continue;
            }
            var start = node === range.startContainer ? range.startOffset : 0;
            var end = node === range.endContainer ? range.endOffset : node.length;
            if (end > start) {
                parts.push([node, start, end]);
            }
        }
        for (var j = 0; j < parts.length; j++) {
            var piece = parts[j][0];
            if (parts[j][2] < piece.length) {
                piece.splitText(parts[j][2]);
            }
            if (parts[j][1] > 0) {
                piece = piece.splitText(parts[j][1]);
            }
            var span = document.createElement('span');
            span.className = 'hl-mark';
            span.setAttribute('data-hl', id);
            span.style.backgroundColor = MARK_COLOR;
            piece.parentNode.insertBefore(span, piece);
            span.appendChild(piece);
        }
        return parts.length > 0;
    }

    /* Offset of the range start in the text of the article root. */
    function offsetOf(range) {
        var pre = document.createRange();
        pre.selectNodeContents(root());
        pre.setEnd(range.startContainer, range.startOffset);
        return pre.toString().length;
    }

    /* Finds content in the article text (at position if it still matches there) and marks it. */
    function markText(id, content, position) {
        var nodes = textNodes(root());
        var text = '';
        var starts = [];
        for (var i = 0; i < nodes.length; i++) {
            starts.push(text.length);
            text += nodes[i].data;
        }
        var at = text.substr(position, content.length) === content ? position : text.indexOf(content);
        if (at < 0 || !content) {
            return false;
        }
        var range = document.createRange();
        var endAt = at + content.length;
        for (var j = 0; j < nodes.length; j++) {
            var from = starts[j];
            var to = from + nodes[j].length;
            if (at >= from && at <= to && (at < to || j === nodes.length - 1)) {
                range.setStart(nodes[j], at - from);
            }
            if (endAt > from && endAt <= to) {
                range.setEnd(nodes[j], endAt - from);
                break;
            }
        }
        return wrapRange(range, id);
    }

    function unwrap(id) {
        var spans = document.querySelectorAll('span.hl-mark');
        for (var i = 0; i < spans.length; i++) {
            if (spans[i].getAttribute('data-hl') === id) {
                var parent = spans[i].parentNode;
                while (spans[i].firstChild) {
                    parent.insertBefore(spans[i].firstChild, spans[i]);
                }
                parent.removeChild(spans[i]);
                parent.normalize();
            }
        }
    }

    function tell(json) {
        var jsi = window.jsi;
        if (!jsi) {
            return;
        }
        if (typeof jsi.clickHighLight === 'function') {
            jsi.clickHighLight(json);
        } else if (typeof jsi.callApp === 'function') {
            jsi.callApp(json);
        }
    }

    /* A tap on a highlight sends it with the annotations written on it. */
    function openMark(id) {
        var mark = marks[id] || {id: id, content: ''};
        post('app/yzLogin/article/getArticlePostilList', {articleId: info.articleId, page: 1, count: 50}, function (res) {
            var rows = res && res.list ? res.list : [];
            var list = [];
            for (var i = 0; i < rows.length; i++) {
                var key = rows[i].postilId !== undefined ? String(rows[i].postilId) : null;
                if (key === id || (key === null && rows[i].choose_content === mark.content)) {
                    list.push(rows[i]);
                }
            }
            tell(JSON.stringify({id: id, articalId: info.articleId, content: mark.content, size: list.length, list: list}));
        });
    }

    document.addEventListener('click', function (e) {
        var node = e.target;
        while (node && node.nodeType === 1) {
            if (node.className === 'hl-mark') {
                e.preventDefault();
                e.stopPropagation();
                openMark(node.getAttribute('data-hl'));
                return;
            }
            node = node.parentNode;
        }
    }, true);

    function materialPanel() {
        var panel = document.getElementById('hl-material');
        if (!panel) {
            panel = document.createElement('div');
            panel.id = 'hl-material';
            panel.style.cssText = 'display:none;padding:12px;font-size:16px;line-height:1.6;color:rgb(51,51,51);';
            document.body.appendChild(panel);
        }
        return panel;
    }

    function fillMaterial(panel) {
        var list = [];
        for (var id in marks) {
            list.push(marks[id]);
        }
        list.sort(function (a, b) {
            return a.position - b.position;
        });
        panel.innerHTML = '';
        if (list.length === 0) {
            var empty = document.createElement('p');
            empty.style.color = 'rgb(153,153,153)';
            empty.textContent = '暂无素材，选中文字后点“高亮”即可添加';
            panel.appendChild(empty);
        }
        for (var i = 0; i < list.length; i++) {
            var item = document.createElement('p');
            item.style.cssText = 'margin:0 0 12px 0;padding:8px 12px;border-left:3px solid rgb(245,166,35);background:rgb(250,246,236);';
            item.textContent = list[i].content;
            panel.appendChild(item);
        }
    }

    window.hlSetup = function (base, token, articleId, uid) {
        info.base = base || '';
        info.token = token || '';
        info.articleId = articleId === undefined || articleId === null ? '' : String(articleId);
        info.uid = uid === undefined || uid === null ? '' : String(uid);
    };

    /* Loads this article's saved highlights and marks them in the page. */
    window.hlRestore = function () {
        post('app/yzLogin/article/getArticleMaterialList', {articleId: info.articleId, page: 1, count: 100}, function (res) {
            var rows = res && res.list ? res.list : [];
            for (var i = 0; i < rows.length; i++) {
                var id = String(rows[i].materialId || rows[i].id);
                if (marks[id] || !rows[i].content) {
                    continue;
                }
                var position = parseInt(rows[i].position, 10) || 0;
                if (markText(id, rows[i].content, position)) {
                    marks[id] = {id: id, content: rows[i].content, position: position};
                }
            }
        });
    };

    window.setInfo = function (base, token, articleId, uid) {
        window.hlSetup(base, token, articleId, uid);
        window.hlRestore();
    };

    window.getSelectedText = function () {
        var sel = window.getSelection();
        return sel ? sel.toString() : '';
    };

    /* Marks the selection, saves it and returns it for the annotation dialog. */
    window.addHighLight = function () {
        var sel = window.getSelection();
        if (!sel || sel.rangeCount === 0 || sel.isCollapsed) {
            return null;
        }
        var range = sel.getRangeAt(0);
        var content = range.toString();
        if (!/\S/.test(content)) {
            return null;
        }
        var id = 'h' + new Date().getTime() + Math.floor(Math.random() * 1000);
        var position = offsetOf(range);
        wrapRange(range, id);
        sel.removeAllRanges();
        marks[id] = {id: id, content: content, position: position};
        post('app/yzLogin/article/addArticleMaterial',
            {articleId: info.articleId, materialId: id, content: content, position: position}, null);
        return {id: id, articalId: info.articleId, content: content, size: 0, list: []};
    };

    window.removeHighLight = function (id) {
        id = String(id);
        unwrap(id);
        delete marks[id];
        post('app/yzLogin/article/removeArticleMaterial', {materialId: id}, null);
    };

    /* Shows the given mode (0 the article, 1 its highlights only) and returns the other one. */
    window.switchArticle = function (mode) {
        var show = parseInt(mode, 10) === 1 ? 1 : 0;
        var panel = materialPanel();
        var kids = document.body.children;
        for (var i = 0; i < kids.length; i++) {
            var el = kids[i];
            if (el === panel || el.nodeName.toLowerCase() === 'script') {
                continue;
            }
            if (show === 1) {
                el.setAttribute('data-hl-display', el.style.display);
                el.style.display = 'none';
            } else if (el.hasAttribute('data-hl-display')) {
                el.style.display = el.getAttribute('data-hl-display');
                el.removeAttribute('data-hl-display');
            }
        }
        if (show === 1) {
            fillMaterial(panel);
        }
        panel.style.display = show === 1 ? 'block' : 'none';
        return 1 - show;
    };
})();
