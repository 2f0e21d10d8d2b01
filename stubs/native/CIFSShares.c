/*
 * Stand-in for the native CIFSShares library, the agent maker's Windows DLL (not to be had).
 * GetCIFSShares hands on to Samba's client: it runs rpcclient -U% HOST -c "netshareenumall 2" and
 * adds each share's name and path to the two lists, in step. It returns 0, or rpcclient's nonzero
 * exit status (or the error of starting it) with nothing added.
 */
#include <jni.h>
#include <spawn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

extern char **environ;

static void add(JNIEnv *env, jobject list, jmethodID addMethod, const char *text)
{
    jstring value = (*env)->NewStringUTF(env, text);
    (*env)->CallBooleanMethod(env, list, addMethod, value);
    (*env)->DeleteLocalRef(env, value);
}

JNIEXPORT jint JNICALL Java_mod_adm_mu_os_win_shares_CIFSSharesWrapper_GetCIFSShares(
        JNIEnv *env, jobject self, jstring host, jobject shareNames, jobject sharePaths)
{
    int fd[2], status, result;
    char buffer[4096], *out = NULL, *line, *next, *name = NULL;
    size_t size = 0;
    ssize_t count;
    pid_t pid;
    FILE *outStream;
    posix_spawn_file_actions_t actions;
    const char *hostName = (*env)->GetStringUTFChars(env, host, NULL);
    char *argv[] = { "rpcclient", "-U%", (char *) hostName, "-c", "netshareenumall 2", NULL };

    if (pipe(fd) != 0)
    {
        (*env)->ReleaseStringUTFChars(env, host, hostName);
        return -1;
    }
    posix_spawn_file_actions_init(&actions);
    posix_spawn_file_actions_adddup2(&actions, fd[1], STDOUT_FILENO);
    posix_spawn_file_actions_addclose(&actions, fd[0]);
    posix_spawn_file_actions_addclose(&actions, fd[1]);
    result = posix_spawnp(&pid, "rpcclient", &actions, NULL, argv, environ);
    posix_spawn_file_actions_destroy(&actions);
    (*env)->ReleaseStringUTFChars(env, host, hostName);
    close(fd[1]);
    if (result != 0)
    {
        close(fd[0]);
        return result;
    }

    /* The whole output is read before the exit status decides whether anything is added. */
    outStream = open_memstream(&out, &size);
    while ((count = read(fd[0], buffer, sizeof buffer)) > 0)
    {
        fwrite(buffer, 1, count, outStream);
    }
    fclose(outStream);
    close(fd[0]);
    waitpid(pid, &status, 0);
    result = WIFEXITED(status) ? WEXITSTATUS(status) : -1;

    if (result == 0)
    {
        jmethodID addMethod = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, shareNames),
                                                  "add", "(Ljava/lang/Object;)Z");
        for (line = strtok_r(out, "\n", &next); line != NULL; line = strtok_r(NULL, "\n", &next))
        {
            if (strncmp(line, "netname: ", 9) == 0)
            {
                name = line + 9;
            }
            else if (strncmp(line, "\tpath:\t", 7) == 0 && name != NULL)
            {
                add(env, shareNames, addMethod, name);
                add(env, sharePaths, addMethod, line + 7);
            }
        }
    }
    free(out);
    return result;
}
