/*
 * Highlights and annotations for the article readers.
 * The web reader injects this file with loadUrl("javascript:" + text): so no line comments, no
 * percent or hash characters, and every statement ends with a semicolon.
 * The app calls: setInfo(host, token, articleId, uid), addHighLight(), removeHighLight(id),
 * getSelectedText(), switchArticle(mode). A tap on a highlight calls the app's bridge
 * (jsi.clickHighLight or jsi.callApp) with {id, articalId, content, size, list}, where list holds
 * the annotations written on it.
 * The app saves an annotation itself (addArticlePostil, with the highlight's id as postilId); this
 * file only reads them back with app/yzLogin/article/getArticlePostilList.
 */
(function () {
    if (window.hlSetup) {
        return;
    }
    var info = {host: '', token: '', articleId: ''};
    var marks = {};

    window.hlPost = function (path, params, done) {
        var body = 'token=' + encodeURIComponent(info.token);
        for (var k in params) {
            body += '&' + k + '=' + encodeURIComponent(params[k]);
        }
        var xhr = new XMLHttpRequest();
        xhr.open('POST', info.host + path, true);
        xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
        xhr.onreadystatechange = function () {
            if (xhr.readyState === 4) {
                var res = null;
                try {
                    res = JSON.parse(xhr.responseText);
                } catch (e) {
                    res = null;
                }
                done(res && res.status == 2000 ? res : null, res);
            }
        };
        xhr.send(body);
    };

    function textNodes() {
        var out = [];
        var walker = document.createTreeWalker(document.body, NodeFilter.SHOW_TEXT, null, false);
        for (var n = walker.nextNode(); n; n = walker.nextNode()) {
            if (n.parentNode.nodeName !== 'SCRIPT' && n.parentNode.nodeName !== 'STYLE') {
                out.push(n);
            }
        }
        return out;
    }

    /* Wraps every text piece of the range in a span marked with the id. */
    function wrapRange(range, id) {
        var nodes = textNodes();
        var parts = [];
        for (var i = 0; i < nodes.length; i++) {
            var node = nodes[i];
            if (!range.intersectsNode(node)) {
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
            span.style.backgroundColor = 'rgb(255, 230, 120)';
            piece.parentNode.insertBefore(span, piece);
            span.appendChild(piece);
        }
    }

    /* Marks the first place of the text where content stands. */
    function markText(id, content) {
        var nodes = textNodes();
        var text = '';
        for (var i = 0; i < nodes.length; i++) {
            text += nodes[i].data;
        }
        var at = text.indexOf(content);
        if (!content || at < 0) {
            return;
        }
        var range = document.createRange();
        var from = 0;
        for (var j = 0; j < nodes.length; j++) {
            var to = from + nodes[j].length;
            if (at >= from && at < to) {
                range.setStart(nodes[j], at - from);
            }
            if (at + content.length > from && at + content.length <= to) {
                range.setEnd(nodes[j], at + content.length - from);
                break;
            }
            from = to;
        }
        wrapRange(range, id);
        marks[id] = content;
    }

    function tell(json) {
        if (window.jsi && window.jsi.clickHighLight) {
            window.jsi.clickHighLight(json);
        } else if (window.jsi && window.jsi.callApp) {
            window.jsi.callApp(json);
        }
    }

    /* A tap on a highlight sends it with the annotations written on it. */
    document.addEventListener('click', function (e) {
        var node = e.target;
        while (node && node.className !== 'hl-mark') {
            node = node.parentNode;
        }
        if (!node) {
            return;
        }
        e.preventDefault();
        e.stopPropagation();
        var id = node.getAttribute('data-hl');
        hlPost('app/yzLogin/article/getArticlePostilList', {articleId: info.articleId, page: 1, count: 50}, function (res) {
            var list = [];
            var rows = res ? res.list : [];
            for (var i = 0; i < rows.length; i++) {
                if (rows[i].postilId === id) {
                    list.push(rows[i]);
                }
            }
            tell(JSON.stringify({id: id, articalId: info.articleId, content: marks[id] || '', size: list.length, list: list}));
        });
    }, true);

    window.hlSetup = function (host, token, articleId) {
        info.host = host;
        info.token = token;
        info.articleId = String(articleId);
    };

    /* Marks the passages that carry annotations. */
    window.hlRestore = function () {
        hlPost('app/yzLogin/article/getArticlePostilList', {articleId: info.articleId, page: 1, count: 50}, function (res) {
            var rows = res ? res.list : [];
            for (var i = 0; i < rows.length; i++) {
                if (rows[i].postilId && !marks[rows[i].postilId]) {
                    markText(rows[i].postilId, rows[i].choose_content);
                }
            }
        });
    };

    window.setInfo = function (host, token, articleId, uid) {
        hlSetup(host, token, articleId);
        hlRestore();
    };

    window.getSelectedText = function () {
        return window.getSelection().toString();
    };

    /* Marks the selection and returns it for the annotation dialog. */
    window.addHighLight = function () {
        var sel = window.getSelection();
        if (sel.rangeCount === 0 || sel.isCollapsed) {
            return null;
        }
        var range = sel.getRangeAt(0);
        var id = 'h' + new Date().getTime();
        marks[id] = range.toString();
        wrapRange(range, id);
        sel.removeAllRanges();
        return {id: id, articalId: info.articleId, content: marks[id], size: 0, list: []};
    };

    window.removeHighLight = function (id) {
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
        delete marks[id];
    };

    /* Shows the mode asked for (0 the article, 1 only its highlights) and returns the other one. */
    window.switchArticle = function (mode) {
        var panel = document.querySelector('div.hl-panel');
        if (!panel) {
            var style = document.createElement('style');
            style.textContent = '.hl-panel { display: none; padding: 12px; } body.hl-material > * { display: none; }'
                + ' body.hl-material > .hl-panel { display: block; }';
            document.head.appendChild(style);
            panel = document.createElement('div');
            panel.className = 'hl-panel';
            document.body.appendChild(panel);
        }
        panel.innerHTML = '';
        for (var id in marks) {
            var p = document.createElement('p');
            p.textContent = marks[id];
            panel.appendChild(p);
        }
        var material = parseInt(mode, 10) === 1;
        document.body.classList.toggle('hl-material', material);
        return material ? 0 : 1;
    };
})();
